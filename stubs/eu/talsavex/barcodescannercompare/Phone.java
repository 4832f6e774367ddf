package eu.talsavex.barcodescannercompare;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/**
 * Start command: plays the phone under Robolectric (compiled with the tests only; plain mvn test
 * does not run it). mvn -q test -Dtest=Phone -Dtaps="picture:stubs/barcodes.png scan list1"
 * It grants CAMERA, adds the camera stand-in and starts MainActivity as the launcher would, then
 * takes the words of -Dtaps in order: picture:FILE points the camera at FILE, back presses back,
 * any other word taps the view with that id on the screen in front. After each word it prints the
 * screen in front: its class, its texts, each row of its list and a new toast.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

    private final ArrayList<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private Toast lastToast = null;

    @Test
    public void play() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraStandIn.addCamera();
        // A device has this folder; L appends its log file there.
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        screens.add(Robolectric.buildActivity(MainActivity.class, launcher).setup());
        print("start");
        for(String word : System.getProperty("taps", "").trim().split("\\s+")) {
            if(screens.isEmpty() || word.isEmpty()) {
                break;
            }
            Activity front = screens.get(screens.size() - 1).get();
            if(word.startsWith("picture:")) {
                System.setProperty("camera.picture", word.substring("picture:".length()));
            } else if(word.equals("back")) {
                front.onBackPressed();
            } else {
                View view = front.findViewById(front.getResources().getIdentifier(word, "id", front.getPackageName()));
                if(view == null) {
                    System.out.println(word + " -> no such view on " + front.getClass().getSimpleName());
                    continue;
                }
                view.performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            follow(front);
            print(word);
        }
    }

    /** Starts what the front screen started, and drops it when it finished. */
    private void follow(Activity front) throws Exception {
        ActivityController<? extends Activity> top = screens.get(screens.size() - 1);
        Intent next = shadowOf(front).getNextStartedActivity();
        if(next != null) {
            top.pause();
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screens.add(Robolectric.buildActivity(type, next).setup());
            top.stop();
        }
        if(front.isFinishing()) {
            screens.remove(top);
            if(next == null) {
                // The finishing screen is stopped before the one below restarts and resumes,
                // whereas Android resumes the screen below first and stops the finishing one
                // afterwards.
                top.pause().stop();
                if(!screens.isEmpty()) {
                    screens.get(screens.size() - 1).restart().resume();
                }
            }
            top.destroy();
        }
    }

    private void print(String word) {
        StringBuilder line = new StringBuilder(word + " -> ");
        if(screens.isEmpty()) {
            line.append("(app closed)");
        } else {
            Activity front = screens.get(screens.size() - 1).get();
            line.append(front.getClass().getSimpleName());
            describe(front.findViewById(android.R.id.content), line);
        }
        if(ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            line.append(" | toast: ").append(ShadowToast.getTextOfLatestToast());
        }
        System.out.println(line);
    }

    private static void describe(View view, StringBuilder line) {
        if(view instanceof ListView) {
            ListAdapter rows = ((ListView) view).getAdapter();
            for(int i = 0; rows != null && i < rows.getCount(); i++) {
                line.append(" | ").append(rows.getItem(i));
            }
        } else if(view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            line.append(" | ").append(view instanceof Button ? "[" + text + "]" : text);
        } else if(view instanceof ViewGroup) {
            for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), line);
            }
        }
    }
}
