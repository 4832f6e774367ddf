package eu.talsavex.barcodescannercompare;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraManager;
import android.view.TextureView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowView;

/**
 * Camera stand-in (the camera is a device and can't be had here), compiled with the tests only.
 * Registered in robolectric.properties as the shadow of TextureView: the view is available, hands out
 * a SurfaceTexture, and its frame is the picture file named by the system property camera.picture
 * (none when it is unset). addCamera() gives Robolectric's CameraManager a camera "0". It knows no
 * barcodes: MainActivity decodes the picture itself.
 */
@Implements(TextureView.class)
public class CameraStandIn extends ShadowView {

    private SurfaceTexture surfaceTexture = null;

    public static void addCamera() {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    @Implementation
    protected boolean isAvailable() {
        return true;
    }

    @Implementation
    protected SurfaceTexture getSurfaceTexture() {
        if(surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(false);
        }
        return surfaceTexture;
    }

    @Implementation
    protected Bitmap getBitmap() {
        // Decodes the file named by camera.picture, or null when it is unset, where Android's
        // TextureView copies the displayed frame.
        String picture = System.getProperty("camera.picture");
        return picture == null ? null : BitmapFactory.decodeFile(picture);
    }
}
