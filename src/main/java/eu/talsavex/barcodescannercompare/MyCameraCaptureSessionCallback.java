/*
 * A capture session state callback that only logs each state it is told about (configured,
 * configure failed, active) through L and takes no other action.
 */
package eu.talsavex.barcodescannercompare;

import android.hardware.camera2.CameraCaptureSession;

public class MyCameraCaptureSessionCallback extends CameraCaptureSession.StateCallback {
    @Override
    public void onConfigured(CameraCaptureSession cameraCaptureSession) {
        L.d("MyCameraCaptureSessionCallback:onConfigured:");
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        L.d("MyCameraCaptureSessionCallback:onConfigureFailed:");

    }


    @Override
    public void onActive(CameraCaptureSession session) {
        L.d("MyCameraCaptureSessionCallback:onActive:");

    }


}
