/*
 * Checks BarcodeUtil's two lists and L under Robolectric. Adding trims entries, skips blanks and
 * keeps the list sorted with repeats. Dropping removes one occurrence per given barcode. Both
 * tables reject a repeated id, the comparisons count repeats, and L appends one tagged line per
 * call to a file in Download.
 */
package eu.talsavex.barcodescannercompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BarcodeUtilTest {

    @Before
    public void init() {
        BarcodeUtil.init(RuntimeEnvironment.getApplication());
    }

    private static ArrayList<String> list(String... barcodes) {
        return new ArrayList<String>(Arrays.asList(barcodes));
    }

    @Test
    public void addDropAndResetList1() {
        BarcodeUtil.addToList1(list("b", " a ", "", "a", "c"));
        // " a " is trimmed to a second "a" and "" is skipped, so five inputs give four sorted
        // rows.
        assertEquals(list("a", "a", "b", "c"), BarcodeUtil.getList1());

        BarcodeUtil.dropFromList1(list("a"));
        // Only one of the two "a" rows goes.
        assertEquals(list("a", "b", "c"), BarcodeUtil.getList1());

        BarcodeUtil.resetList1();
        assertEquals(list(), BarcodeUtil.getList1());
    }

    @Test
    public void addDropAndResetList2() {
        BarcodeUtil.addToList2(list("y", " x", "x "));
        BarcodeUtil.dropFromList2(list("x", "z"));
        // " x" and "x " both become "x"; the drop removes one of them and ignores "z", which is
        // absent.
        assertEquals(list("x", "y"), BarcodeUtil.getList2());
        // List 1 stays empty, so the two lists are kept apart.
        assertEquals(list(), BarcodeUtil.getList1());

        BarcodeUtil.resetList2();
        assertEquals(list(), BarcodeUtil.getList2());
    }

    @Test
    public void idsAreUniqueInBothLists() {
        SQLiteDatabase db = new MyDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("id", 1L);
        row.put("barcode", "a");
        for (String table : new String[] {"list1", "list2"}) {
            // SQLiteDatabase.insert returns the new row id, 1, and then -1 when the same id is
            // inserted again into the same table.
            assertEquals(1, db.insert(table, null, row));
            assertEquals(-1, db.insert(table, null, row));
        }
        db.close();
    }

    @Test
    public void compareCountsRepeats() {
        BarcodeUtil.addToList1(list("a", "a", "b"));
        BarcodeUtil.addToList2(list("c", "a"));

        // List 1 holds "a" twice against once in list 2, so one "a" is left over beside "b".
        assertEquals(list("a", "b"), BarcodeUtil.fromList1NotInList2());
        assertEquals(list("c"), BarcodeUtil.fromList2NotInList1());
    }

    @Test
    public void logAppendsToTheFileInDownload() throws Exception {
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        // The folder must not exist yet for mkdirs to return true; each log call is then expected
        // to add exactly one line ending in the tag and its message.
        assertTrue(download.mkdirs());

        L.d("first");
        L.e("second");
        List<String> lines = Files.readAllLines(new File(download, "barcodescannercompare.txt").toPath());
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).endsWith(" TalsaVexTag first"));
        assertTrue(lines.get(1).endsWith(" TalsaVexTag second"));
    }
}
