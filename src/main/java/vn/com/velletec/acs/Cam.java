/*
 * Scans every camera the device reports and answers true at the first front-facing one, through a
 * single shared instance.
 */
package vn.com.velletec.acs;

import android.hardware.Camera;

public class Cam {
    private static final Cam INSTANCE = new Cam();

    public static Cam getInstance() {
        return INSTANCE;
    }

    public boolean hasFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // One CameraInfo is reused for each index; with no cameras the loop never runs and the
        // answer is false.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) return true;
        }
        return false;
    }
}
