/*
 * Runs the scan screen and hands its result to MenuActivity. onCreate wires the preview view and
 * the scan button, and asks for CAMERA if it is missing. openCamera is then tried from onResume,
 * from the surface becoming available and from a granted permission, and it only goes ahead once
 * both the surface and the permission are there. Once the device opens, startPreview streams
 * repeating preview frames into the view's SurfaceTexture. A scan click decodes every barcode in
 * the frame on screen and starts MenuActivity with their texts. The only shared state is
 * cameraDevice: onOpened sets it, startPreview uses it and onPause clears it.
 */
package eu.talsavex.barcodescannercompare;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Scan screen and launcher: shows the camera preview on camera_view; the scan button decodes every
 * barcode in the current frame and hands their texts to MenuActivity under the extra "barcodes".
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, TextureView.SurfaceTextureListener {

    private TextureView cameraView = null;
    private Button scan = null;
    private CameraDevice cameraDevice = null;
    /**
     * Bound to the main looper, so camera callbacks run on the same thread as the lifecycle
     * methods that read and clear cameraDevice.
     */
    private Handler handler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            setContentView(R.layout.activity_main);
            handler = new Handler(Looper.getMainLooper());
            cameraView = (TextureView) findViewById(R.id.camera_view);
            scan = (Button) findViewById(R.id.scan);
            cameraView.setSurfaceTextureListener(this);
            scan.setOnClickListener(this);
            if(checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The camera is not opened here; the grant arrives in onRequestPermissionsResult,
                // which ignores the request code 1.
                requestPermissions(new String[] { Manifest.permission.CAMERA }, 1);
            }
        }
        catch(Exception ex)
        {
            L.e("MainActivity:onCreate:Exception:");
            L.e(ex.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        // Closed here, so the next MainActivity the menu starts can open the camera.
        if(cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        super.onPause();
    }

    private void openCamera() {
        // Every caller may come too early, so whichever of the three calls comes last, with both
        // conditions met, is the one that opens the device; the earlier ones return silently.
        if(!cameraView.isAvailable() || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try
        {
            CameraManager manager = (CameraManager) getSystemService(CAMERA_SERVICE);
            // Takes the first id the manager lists; an empty list throws an index exception, which
            // the catch below logs like any access or security failure.
            manager.openCamera(manager.getCameraIdList()[0], new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    cameraDevice = camera;
                    startPreview();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    L.e("MainActivity:openCamera:onError:" + error);
                    camera.close();
                }
            }, handler);
        }
        catch(Exception ex)
        {
            L.e("MainActivity:openCamera:Exception:");
            L.e(ex.toString());
        }
    }

    private void startPreview() {
        try
        {
            // The same surface must be both the request's target and the session's only output,
            // because a capture request may only target surfaces configured in its session.
            Surface surface = new Surface(cameraView.getSurfaceTexture());
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(surface);
            cameraDevice.createCaptureSession(Arrays.asList(surface), new MyCameraCaptureSessionCallback() {
                @Override
                public void onConfigured(CameraCaptureSession cameraCaptureSession) {
                    super.onConfigured(cameraCaptureSession);
                    try
                    {
                        // With no capture listener, frames go to the TextureView continuously and
                        // nothing is called back per frame; the request is built from the builder
                        // prepared in startPreview.
                        cameraCaptureSession.setRepeatingRequest(builder.build(), null, handler);
                    }
                    catch(Exception ex)
                    {
                        L.e("MainActivity:onConfigured:Exception:");
                        L.e(ex.toString());
                    }
                }
            }, handler);
        }
        catch(Exception ex)
        {
            L.e("MainActivity:startPreview:Exception:");
            L.e(ex.toString());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the permission dialog a device resumes the screen, and onResume opens the camera.
        if(getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            openCamera();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Covers the case where the surface appears after onResume has already returned early.
        openCamera();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the TextureView release the SurfaceTexture itself once it is
        // destroyed.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onClick(View v) {
        if(v == scan) {
            // Copies the frame currently displayed at the view's size; null means there is nothing
            // to decode yet.
            Bitmap bitmap = cameraView.getBitmap();
            if(bitmap == null) {
                Toast.makeText(this.getBaseContext(),"MainActivity:onClick:scan:No camera frame", Toast.LENGTH_SHORT).show();
                return;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One int per pixel: for a 1080 by 1920 view that is 2,073,600 ints, about 8.3 MB per
            // click.
            int[] pixels = new int[width * height];
            // A stride equal to the width packs the rows one after another. RGBLuminanceSource
            // turns the ARGB values into gray, and HybridBinarizer thresholds them by local
            // blocks.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            ArrayList<String> barcodes = new ArrayList<String>();
            try
            {
                // The reader decodes one barcode, then searches the regions around it for more,
                // and adds a text only once. It throws NotFoundException when it finds nothing at
                // all.
                for(Result result : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binaryBitmap)) {
                    barcodes.add(result.getText());
                }
            }
            catch(NotFoundException ex)
            {
                Toast.makeText(this.getBaseContext(),"MainActivity:onClick:scan:No barcode found", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, MenuActivity.class);
            // All texts travel as one string; MenuActivity reads them back under the same key.
            intent.putExtra("barcodes", BarcodeUtilRAM.serialize(barcodes));
            startActivity(intent);
        }
    }
}
