/*
 * Exercises MenuActivity as MainActivity starts it, with the barcodes extra as a "#"-joined string
 * such as "b#a". Each button is tapped and checked by the screen it starts, the toast it shows and
 * the contents of BarcodeUtilRAM's two lists. The lists are emptied before every test so that no
 * test sees another's entries. ListActivity and CompareActivity are built from the intents the
 * menu produced and are then read row by row.
 */
package eu.talsavex.barcodescannercompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Before
    public void emptyLists() {
        BarcodeUtilRAM.resetList1();
        BarcodeUtilRAM.resetList2();
    }

    private static ArrayList<String> list(String... barcodes) {
        return new ArrayList<String>(Arrays.asList(barcodes));
    }

    /** MenuActivity as MainActivity starts it after a scan. */
    private static MenuActivity menu(String barcodes) {
        Intent intent = new Intent().putExtra("barcodes", barcodes);
        return Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
    }

    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Null when the tap started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static List<String> rows(Activity activity, int id) {
        ListAdapter adapter = ((ListView) activity.findViewById(id)).getAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add((String) adapter.getItem(i));
        }
        return rows;
    }

    @Test
    public void showsTheReceivedBarcodesNumbered() {
        // Rows keep the received order rather than sorting it, and each is prefixed with a
        // three-digit position and a colon.
        assertEquals(Arrays.asList("001:b", "002:a"), rows(menu("b#a"), R.id.list));
    }

    @Test
    public void list1AndList2AddTheBarcodesAndGoBackToTheCamera() {
        MenuActivity menu = menu("b#a");

        assertEquals(MainActivity.class.getName(), tap(menu, R.id.list1).getComponent().getClassName());
        // Stored sorted, so "b#a" becomes a, b.
        assertEquals(list("a", "b"), BarcodeUtilRAM.getList1());
        assertEquals(MainActivity.class.getName(), tap(menu, R.id.list2).getComponent().getClassName());
        assertEquals(list("a", "b"), BarcodeUtilRAM.getList2());
    }

    @Test
    public void show1AndShow2OpenTheListScreenWithThatList() {
        BarcodeUtilRAM.addToList1(list("x", "y"));
        BarcodeUtilRAM.addToList2(list("z"));
        MenuActivity menu = menu("a");

        Intent show1 = tap(menu, R.id.show1);
        assertEquals(ListActivity.class.getName(), show1.getComponent().getClassName());
        ListActivity screen = Robolectric.buildActivity(ListActivity.class, show1).setup().get();
        assertEquals(Arrays.asList("001:x", "002:y"), rows(screen, R.id.list_list));
        // A one-element list travels as just its text, under the extra "liste".
        assertEquals("z", tap(menu, R.id.show2).getStringExtra("liste"));
    }

    @Test
    public void reset1AndReset2EmptyThatListWithAToast() {
        BarcodeUtilRAM.addToList1(list("x"));
        BarcodeUtilRAM.addToList2(list("y"));
        MenuActivity menu = menu("a");

        tap(menu, R.id.reset1);
        assertEquals("MenuActivity:onClick:reset1:List1 resetted", ShadowToast.getTextOfLatestToast());
        assertEquals(list(), BarcodeUtilRAM.getList1());
        // The reset touches only its own list.
        assertEquals(list("y"), BarcodeUtilRAM.getList2());
        tap(menu, R.id.reset2);
        assertEquals(list(), BarcodeUtilRAM.getList2());
    }

    @Test
    public void drop1AndDrop2RemoveOneOccurrenceOfEachBarcode() {
        BarcodeUtilRAM.addToList1(list("a", "a", "b", "c"));
        BarcodeUtilRAM.addToList2(list("a", "c"));
        MenuActivity menu = menu("a#c");

        tap(menu, R.id.drop1);
        assertEquals("MenuActivity:onClick:drop1:Dropped from List1", ShadowToast.getTextOfLatestToast());
        // The tap drops one "a" and the "c" from a, a, b, c, leaving a, b; drop2 then empties a,
        // c.
        assertEquals(list("a", "b"), BarcodeUtilRAM.getList1());
        tap(menu, R.id.drop2);
        assertEquals(list(), BarcodeUtilRAM.getList2());
    }

    @Test
    public void cameraGoesBackToScanningAndFinishesTheMenu() {
        MenuActivity menu = menu("a");

        assertEquals(MainActivity.class.getName(), tap(menu, R.id.camera).getComponent().getClassName());
        // The menu finishes as it starts MainActivity, so it is not left under the new scan
        // screen.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void compareShowsWhatEachListHasAndTheOtherNot() {
        // Repeats count: a twice in list 1 against once in list 2 leaves one a.
        BarcodeUtilRAM.addToList1(list("a", "a", "x"));
        BarcodeUtilRAM.addToList2(list("a", "y"));

        Intent compare = tap(menu("a"), R.id.compare);
        CompareActivity screen = Robolectric.buildActivity(CompareActivity.class, compare).setup().get();
        // Each row carries the list number, then a position that restarts at 001 for each list.
        // List 1's a, a, x against list 2's a, y leaves a and x on one side and y on the other.
        assertEquals(Arrays.asList("1:001:a", "1:002:x", "2:001:y"), rows(screen, R.id.compare_list));
    }

    @Test
    public void addTrimsAndSkipsBlanks() {
        BarcodeUtilRAM.addToList1(list(" b ", "", "  ", "a"));
        // Whitespace-only entries are skipped just like empty ones.
        assertEquals(list("a", "b"), BarcodeUtilRAM.getList1());
    }

    @Test
    public void menuWithoutBarcodesLogsAndShowsNoList() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();

        // With no extra, onCreate logs its exception and the null list view shows it stopped
        // before R.id.list was in place.
        assertNull(menu.findViewById(R.id.list));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("MenuActivity:onCreate:Exception:")));
    }
}
