package vn.com.velletec.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import vn.com.photoeditorsdk.R;
import vn.com.velletec.Constants;
import vn.com.velletec.sdk.utils.StorageUtils;
import vn.com.velletec.ui.utilities.HdcmrPreferences;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    /** Starts the manifest's launcher activity, as the host does. */
    static SettingsActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    static String text(SettingsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void addCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(Camera.getNumberOfCameras(), info);
    }

    @Test
    public void opensWithStoredSettings() {
        File folder = new File(Environment.getExternalStorageDirectory(), "Shots");
        assertTrue(folder.mkdirs());
        HdcmrPreferences.saveFileLocation.set(folder.getPath());
        HdcmrPreferences.isStoreLocation.set(true);
        HdcmrPreferences.isFrontCamera.set(true);
        addCamera(Camera.CameraInfo.CAMERA_FACING_BACK);

        SettingsActivity activity = launch();
        assertEquals("Version 1.0", text(activity, R.id.version));
        assertEquals(folder.getPath(), text(activity, R.id.path_value));
        assertTrue(((CompoundButton) activity.findViewById(R.id.switch_location)).isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.setting_camera).getVisibility());
        assertEquals(0f, activity.findViewById(R.id.back).getRotation(), 0f);

        addCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_camera).getVisibility());
        assertTrue(((CompoundButton) activity.findViewById(R.id.rd_font)).isChecked());
        assertFalse(((CompoundButton) activity.findViewById(R.id.rd_rear)).isChecked());
    }

    @Test
    @Config(qualifiers = "ar")
    public void missingFolderIsResetAndArrowTurnsInRightToLeft() {
        HdcmrPreferences.saveFileLocation.set("/gone/folder");
        SettingsActivity activity = launch();
        String fallback = StorageUtils.getImageFolder(Constants.DEFAULT_FOLDER_NAME).getAbsolutePath();
        assertEquals(fallback, HdcmrPreferences.saveFileLocation.get());
        assertEquals(fallback, text(activity, R.id.path_value));
        assertEquals(180f, activity.findViewById(R.id.back).getRotation(), 0f);
    }
}
