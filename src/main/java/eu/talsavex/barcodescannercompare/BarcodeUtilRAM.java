/*
 * Keeps two barcode lists in static memory and compares them as multisets. Barcodes are trimmed on
 * the way in, blanks are dropped, and each list is re-sorted after every add. The compare methods
 * cross off one matching copy per barcode, so duplicates count, and the drop methods remove one
 * copy per requested barcode. serialize and deserialize turn a list into a '#'-joined string and
 * back, which is how the activities pass lists through intents. The state lasts as long as the
 * process.
 */
package eu.talsavex.barcodescannercompare;

import java.util.ArrayList;
import java.util.Collections;

public class BarcodeUtilRAM {

/**
 * Shared by every activity. Reset replaces the object instead of clearing it, so a reference taken
 * earlier from getList1 keeps the old contents.
 */
private static ArrayList<String> barcodeList1 = new ArrayList<String>();
private static ArrayList<String> barcodeList2 = new ArrayList<String>();

/**
 * Left-pads with zeros to at least stellen characters and never cuts longer values, e.g. (7,3)
 * gives "007" and (1234,3) gives "1234".
 */
public static String formatInteger(int value,int stellen) {
    String ret = value+"";
    while(ret.length()<stellen) {
        ret = "0"+ret;
    }
    return ret;
}

public static void resetList1() {
    barcodeList1=new ArrayList<String>();
}

public static void resetList2() {
    barcodeList2=new ArrayList<String>();
}


/**
 * Returns the live list, not a copy, so a caller's changes alter the stored list.
 */
public static ArrayList<String> getList1() {
    return barcodeList1;
}

public static ArrayList<String> getList2() {
    return  barcodeList2;
}



public static void addToList1(ArrayList<String> list) {
    for(int i = 0;i<list.size();i++) {
        String barcode = list.get(i).trim();
        if (barcode.length() != 0) {
            barcodeList1.add(barcode);
        }
    }
    // Natural String order is lexicographic, so "10" sorts before "9". The lists stay sorted
    // because drops keep the order.
    Collections.sort(barcodeList1);
}

public static void addToList2(ArrayList<String> list) {
    for(int i = 0;i<list.size();i++) {
        String barcode = list.get(i).trim();
        if(barcode.length()!=0) {
            barcodeList2.add(barcode);
        }
    }
    Collections.sort(barcodeList2);
}

/**
 * Joins with '#' and leaves no trailing delimiter: [a, b, c] gives "a#b#c", and an empty list
 * gives "".
 */
public static String serialize(ArrayList<String> list) {
    String ausgabe = "";
    for(int j = 0; j < list.size(); j++)
    {
        if(j < list.size()-1) {
            ausgabe += list.get(j)+"#";
        } else  {
            ausgabe += list.get(j);
        }
    }
    return ausgabe;
}

public static ArrayList<String> deserialize(String str) {

    ArrayList<String>list = new ArrayList<String>();

    // Pieces are trimmed and empty ones are skipped, so "a##b#" gives [a, b].
    String []array = str.split("#");
    for(int i = 0; i < array.length;i++) {
        String barcode = array[i].trim();
        if(barcode.length()>0) {
            list.add(barcode);
        }
    }
    return list;
}

public static ArrayList<String> fromList1NotInList2() {
    ArrayList<String> newList = new ArrayList<String>();

    // A working copy, so matches can be crossed off without touching the stored list 2.
    ArrayList<String> tempList2 = new ArrayList<String>();
    for (int i = 0; i < barcodeList2.size(); i++) {
        tempList2.add(barcodeList2.get(i));
    }


        for (int i = 0; i < barcodeList1.size(); i++) {
            String barcode1 = barcodeList1.get(i);

            int pos = -1;
            for (int j = 0; j < tempList2.size(); j++) {
                String barcode2 = tempList2.get(j);
                if (barcode1.equals(barcode2)) {
                    pos = j;
                }
            }

            //barcode1 nicht gefunden, also wird barcode1 hinzugefügt
            if (pos == -1) {
                newList.add(barcode1);
            } else {
                // Rebuilding the copy without index pos lets each entry of list 2 cancel only one
                // entry of list 1: list1 [A, A, B] and list2 [A] give [A, B].
                ArrayList<String> tempListX = new ArrayList<String>();
                for (int x = 0; x < tempList2.size(); x++) {
                    if(x != pos) {
                        tempListX.add(tempList2.get(x));
                    }
                }
                tempList2 = tempListX;
            }
        }
        return newList;
    }

    /**
     * Mirror of the method above with the roles swapped: list1 [A, A, B] and list2 [A, C, C] give
     * [C, C].
     */
    public static ArrayList<String> fromList2NotInList1() {
        ArrayList<String> newList = new ArrayList<String>();

        ArrayList<String> tempList1 = new ArrayList<String>();
        for (int i = 0; i < barcodeList1.size(); i++) {
            tempList1.add(barcodeList1.get(i));
        }

        for (int i = 0; i < barcodeList2.size(); i++) {
            String barcode2 = barcodeList2.get(i);

            int pos = -1;
            for (int j = 0; j < tempList1.size(); j++) {
                String barcode1 = tempList1.get(j);
                if (barcode2.equals(barcode1)) {
                    pos = j;
                }
            }

            if (pos == -1) {
                newList.add(barcode2);
            } else {
                ArrayList<String> tempListX = new ArrayList<String>();
                for (int x = 0; x < tempList1.size(); x++) {
                    if(x != pos) {
                        tempListX.add(tempList1.get(x));
                    }
                }
                tempList1 = tempListX;
            }
        }
        return newList;
    }

    public static void dropFromList1(ArrayList<String> list)
    {
        L.d("BarcodeUtil:dropFromList1:gestarted");
        for (int i = 0; i < list.size(); i++) {
            String barcode = list.get(i);
            barcode = barcode.trim();

            int pos = -1;
            // Stored entries are trimmed too. pos ends at the last match, and only that one entry
            // is removed per requested barcode, so dropping [A] from [A, A] leaves [A].
            for (int j = 0; j < barcodeList1.size(); j++)
            {
                String current = barcodeList1.get(j);
                current = current.trim();

                if(barcode.equals(current)) {
                    pos = j;
                }
            }
            L.d("BarcodeUtil:dropFromList1:positionGefunden:" + pos);
            if(pos != -1) {
                L.d("BarcodeUtil:dropFromList1:positionGefunden:" + pos);
                ArrayList<String> tempListX = new ArrayList<String>();
                for (int j = 0; j < barcodeList1.size(); j++)
                {
                    if(j != pos)
                    {
                        tempListX.add(barcodeList1.get(j));
                    }
                }
                barcodeList1 = tempListX;
            }
        }
    }

    public static void dropFromList2(ArrayList<String> list)
    {
        // Same as dropFromList1 for list 2, without the logging.
        for (int i = 0; i < list.size(); i++) {
            String barcode = list.get(i);
            barcode = barcode.trim();


            int pos = -1;
            for (int j = 0; j < barcodeList2.size(); j++)
            {
                String current = barcodeList2.get(j);
                current = current.trim();

                if(barcode.equals(current)) {
                    pos = j;
                }
            }

            if(pos != -1)
            {
                ArrayList<String> tempListX = new ArrayList<String>();
                for (int j = 0; j < barcodeList2.size(); j++)
                {
                    if(j != pos)
                    {
                        tempListX.add(barcodeList2.get(j));
                    }
                }
                barcodeList2 = tempListX;
            }
        }
    }


}
