/*
 * Drives MainActivity under Robolectric with CameraStandIn as the TextureView shadow. Each test
 * adds camera "0". The scan helper grants CAMERA, points the view's frame at a picture file, runs
 * the activity to resumed and clicks scan. The result is read from the next started intent or the
 * latest toast, and a configured preview is recognised by its log line. The @After clears
 * camera.picture so one test's picture does not carry into the next.
 */
package eu.talsavex.barcodescannercompare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void addCamera() {
        CameraStandIn.addCamera();
    }

    @After
    public void noPicture() {
        System.clearProperty("camera.picture");
    }

    private MainActivity scan(String picture) {
        // Granting before setup lets onResume open the camera at once, so no permission dialog is
        // requested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        System.setProperty("camera.picture", picture);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.scan).performClick();
        return activity;
    }

    private static boolean previewConfigured() {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("MyCameraCaptureSessionCallback:onConfigured:"));
    }

    @Test
    public void scanOfTwoBarcodesStartsTheMenuWithBoth() {
        MainActivity activity = scan("stubs/barcodes.png");

        assertTrue(previewConfigured());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<String> barcodes = BarcodeUtilRAM.deserialize(next.getStringExtra("barcodes"));
        // Sorted because the reader's order of results depends on where it finds each barcode.
        Collections.sort(barcodes);
        assertEquals(Arrays.asList("4006381333931", "BSC-0001"), barcodes);
    }

    @Test
    public void scanWithoutBarcodeShowsToastAndStartsNothing() {
        // The launcher icon holds no barcode, so decodeMultiple throws and onClick returns after
        // the toast.
        MainActivity activity = scan("src/main/res/mipmap-mdpi/ic_launcher.png");

        assertEquals("MainActivity:onClick:scan:No barcode found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutPermissionAsksForCameraAndOpensItOnTheGrant() {
        // Without the grant, onCreate requests CAMERA and openCamera returns early, so no preview
        // exists yet.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertArrayEquals(new String[] { Manifest.permission.CAMERA },
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(previewConfigured());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(1, new String[] { Manifest.permission.CAMERA },
                new int[] { PackageManager.PERMISSION_GRANTED });
        // Runs the camera callbacks posted to the main-looper handler; without this, opening the
        // device and configuring the session would still be pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(previewConfigured());
    }
}
