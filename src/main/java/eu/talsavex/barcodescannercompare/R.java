package eu.talsavex.barcodescannercompare;

public final class R {

    public static final class color {
        public static int black = 2131034145;
        public static int white = 2131034897;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131165350;
        public static int ic_launcher_foreground = 2131165351;

        private drawable() {
        }
    }

    public static final class id {
        public static int camera = 2131230826;
        public static int camera_view = 2131230827;
        public static int compare = 2131230848;
        public static int compare_list = 2131230849;
        public static int compare_ueberschrift = 2131230850;
        public static int drop1 = 2131230897;
        public static int drop2 = 2131230898;
        public static int list = 2131230979;
        public static int list1 = 2131230980;
        public static int list2 = 2131230981;
        public static int list_list = 2131230984;
        public static int list_ueberschrift = 2131230985;
        public static int main_view = 2131230987;
        public static int reset1 = 2131231107;
        public static int reset2 = 2131231108;
        public static int scan = 2131231120;
        public static int show1 = 2131231143;
        public static int show2 = 2131231144;
        public static int ueberschrift = 2131231229;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_compare = 2131427356;
        public static int activity_list = 2131427357;
        public static int activity_main = 2131427358;
        public static int activity_menu = 2131427359;
        public static int row = 2131427435;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131689500;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_BarcodeScannerCompare = 2131755097;
        public static int Theme_BarcodeScannerCompare = 2131755554;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;

        private xml() {
        }
    }

    private R() {
    }
}
