package eu.talsavex.barcodescannercompare;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;

/**
 * Utility class, responsible for comparing different barcode lists
 */
public class BarcodeUtil {

    private static ArrayList<String> barcodeList1 = new ArrayList<>();
    private static ArrayList<String> barcodeList2 = new ArrayList<>();

    /**
     * Set only by init; every database method dereferences it.
     */
    private static MyDatabaseHelper helper;

    /**
     * The id given to the last row added, so that rows added in the same millisecond differ.
     */
    private static long lastId = 0;

    /**
     * @param activity activity fürs sqlite
     */
    public static void init(Context activity) {
        BarcodeUtil.helper = new MyDatabaseHelper(activity);
    }

    /**
     * Pads the number with leading zeros up to the given number of digits
     *
     * @param value value to format
     * @param digits minimum number of digits
     */
    public static String formatInteger(int value, int digits) {
        // Example: formatInteger(7, 3) gives "007". A value already at or past digits is returned
        // unchanged, e.g. 1234 with 3 gives "1234". A negative value gets zeros before the sign:
        // -5 with 3 gives "0-5".
        String ret = value+"";
        while(ret.length()<digits) {
            ret = "0"+ret;
        }
        return ret;
    }

    public static void resetList1() {
        SQLiteDatabase db = helper.getWritableDatabase();
        // A null where clause deletes every row of the table.
        db.delete("list1",null,null);
        db.close();
    }

    public static void resetList2() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("list2",null,null);
        db.close();
    }


    /**
     * Rebuilds the cached static list on each call. The result is sorted by barcode text, so equal
     * barcodes end up next to each other.
     */
    public static ArrayList<String> getList1() {
        barcodeList1 =new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // This is string order, so "10" sorts before "9".
        Cursor cursor = db.rawQuery("select id,barcode from list1 order by barcode",null);
        while(cursor.moveToNext()) {
            String barcode = cursor.getString(1);
            barcodeList1.add(barcode);
        }
        cursor.close();
        db.close();
        return barcodeList1;
    }

    public static ArrayList<String> getList2() {
        barcodeList2 =new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select id,barcode from list2 order by barcode",null);
        while(cursor.moveToNext()) {
            String barcode = cursor.getString(1);
            barcodeList2.add(barcode);
        }
        cursor.close();
        db.close();
        return  barcodeList2;
    }

    /**
     * Add barcode to given list, skip empty barcodes
     * @param list list of barcodes to be added
     */
    public static void addToList1(ArrayList<String> list)
    {
        // Barcodes are trimmed before storing, and blank entries are skipped.
        SQLiteDatabase db = helper.getWritableDatabase();

        for(int i = 0;i<list.size();i++) {
            String barcode = list.get(i).trim();
            if (barcode.length() != 0) {
        ContentValues values = new ContentValues();
        // The row id is the clock time in milliseconds, or one more than the last id when the
        // clock has not moved on, so each row has its own id and a drop deletes only that row.
        values.put("id", lastId = Math.max(lastId + 1, new Date().getTime()));
        values.put("barcode",barcode);
        db.insert("list1",null,values);
            }
        }
        db.close();
    }

    /**
     * Add barcode to given list, skip empty barcodes
     * @param list list of barcodes to be added
     */
    public static void addToList2(ArrayList<String> list) {
        SQLiteDatabase db = helper.getWritableDatabase();

        for(int i = 0;i<list.size();i++) {
            String barcode = list.get(i).trim();
            if (barcode.length() != 0) {
                ContentValues values = new ContentValues();
                values.put("id", lastId = Math.max(lastId + 1, new Date().getTime()));
                values.put("barcode",barcode);
                db.insert("list2",null,values);
            }
        }
        db.close();
    }


    /**
     * Serialize the given list into string, hashtag delimited
     * @param list list to serialize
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

    /**
     * Deserialize the coming string into an arraylist (delimiters will be removed)
     * @param str coming string
     */
    public static ArrayList<String> deserialize(String str) {
        ArrayList<String>list = new ArrayList<>();
        // str must not be null. Empty pieces from a leading '#' or from "##" are removed by the
        // length check below, e.g. "#a##b " yields [a, b].
        String []array = str.split("#");
        for(int i = 0; i < array.length;i++) {
            String barcode = array[i].trim();
            if(barcode.length()>0) {
                list.add(barcode);
            }
        }
        return list;
    }


    /**
     * Compare 2 lists, a returns a list with all barcodes from list1 which are NOT in list2
     */
    public static ArrayList<String> fromList1NotInList2() {
        barcodeList1 = getList1();
        barcodeList2 = getList2();
        ArrayList<String> newList = new ArrayList<>();

        // Working copy, so matched entries can be removed without changing barcodeList2.
        ArrayList<String> tempList2 = new ArrayList<>();
        for (int i = 0; i < barcodeList2.size(); i++) {
            tempList2.add(barcodeList2.get(i));
        }


        for (int i = 0; i < barcodeList1.size(); i++) {
            String barcode1 = barcodeList1.get(i);

            int pos = -1;
            // With no break, pos ends at the last match; any match would do, since equal strings
            // are interchangeable.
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
                // Rebuilds the copy without index pos, so the same list2 entry cannot cancel a
                // second list1 entry.
                ArrayList<String> tempListX = new ArrayList<>();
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
     * Compare 2 lists, a returns a list with all barcodes from list2 which are NOT in list1
     */
    public static ArrayList<String> fromList2NotInList1() {
        barcodeList1 = getList1();
        barcodeList2 = getList2();
        ArrayList<String> newList = new ArrayList<>();

        ArrayList<String> tempList1 = new ArrayList<>();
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
                ArrayList<String> tempListX = new ArrayList<>();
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

    /**
     * Remove the given barcodes from barcode list 1
     * @param list list of barcodes to remove
     */
    public static void dropFromList1(ArrayList<String> list) {
        SQLiteDatabase db = helper.getWritableDatabase();

        for (int i = 0; i < list.size(); i++) {
            String barcode = list.get(i).trim();
            // Exact match on the trimmed barcode. Only one row per given barcode is deleted, the
            // one the cursor returns last, so dropping [a] from a table holding a twice leaves one
            // a.
            Cursor cursor = db.rawQuery("select id from list1 where barcode = ?",new String[] { barcode});
            long id = -1;
            while(cursor.moveToNext()) {
                id = cursor.getLong(0);
            }
            cursor.close();
            if(id!= -1) {
                db.delete("list1","id=?",new String[] { id+""});
            }
        }

        db.close();
    }

    /**
     * Remove the given barcodes from barcode list 2
     * @param list list of barcodes to remove
     */
    public static void dropFromList2(ArrayList<String> list) {

        SQLiteDatabase db = helper.getWritableDatabase();

        for (int i = 0; i < list.size(); i++) {
            String barcode = list.get(i).trim();
            Cursor cursor = db.rawQuery("select id from list2 where barcode = ?",new String[] { barcode});
            long id = -1;
            while(cursor.moveToNext()) {
                id = cursor.getLong(0);
            }
            cursor.close();
            if(id!= -1) {
                db.delete("list2","id=?",new String[] { id+""});
            }
        }

        db.close();
    }


}
