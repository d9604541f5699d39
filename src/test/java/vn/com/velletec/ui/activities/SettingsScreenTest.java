/*
 * Launches SettingsActivity under Robolectric and checks several things. Stored settings fill the
 * screen, and a missing save folder falls back to the default folder. A picked document tree or a
 * folder chosen in the dialog becomes the save folder. Storing the location turns on only with
 * both location permissions, and the camera choice persists. Settings are seeded through
 * HdcmrPreferences before launch and read back from it after each change, while cameras are added
 * to ShadowCamera to decide whether the camera row shows.
 */
package vn.com.velletec.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import vn.com.photoeditorsdk.R;
import vn.com.velletec.Constants;
import vn.com.velletec.ui.activities.SettingsActivity.SaveFolderChooserDialog;
import vn.com.velletec.sdk.utils.StorageUtils;
import vn.com.velletec.ui.utilities.HdcmrPreferences;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    /** Starts the manifest's launcher activity, as the host does. */
    static SettingsActivity launch() {
        // The intent comes from the package's launch entry, so the activity starts as the launcher
        // would start it; setup then takes it through create, start and resume.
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
        // Each camera gets the next free index, so two calls give indexes 0 and 1.
        ShadowCamera.addCameraInfo(Camera.getNumberOfCameras(), info);
    }

    @Test
    public void opensWithStoredSettings() {
        File folder = new File(Environment.getExternalStorageDirectory(), "Shots");
        // mkdirs must succeed so that the stored path exists; a missing path is reset on launch,
        // as the next test shows.
        assertTrue(folder.mkdirs());
        HdcmrPreferences.saveFileLocation.set(folder.getPath());
        HdcmrPreferences.isStoreLocation.set(true);
        HdcmrPreferences.isFrontCamera.set(true);
        // Only a rear camera exists, so the camera row is hidden even though isFrontCamera is
        // stored as true.
        addCamera(Camera.CameraInfo.CAMERA_FACING_BACK);

        SettingsActivity activity = launch();
        assertEquals("Version 1.0", text(activity, R.id.version));
        assertEquals(folder.getPath(), text(activity, R.id.path_value));
        assertTrue(location(activity).isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.setting_camera).getVisibility());
        // In a left-to-right layout the back arrow has no rotation; the Arabic test below gets
        // 180.
        assertEquals(0f, activity.findViewById(R.id.back).getRotation(), 0f);

        // After a front camera is added, a new launch shows the row with the stored front choice
        // checked.
        addCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_camera).getVisibility());
        assertTrue(((CompoundButton) activity.findViewById(R.id.rd_font)).isChecked());
        assertFalse(((CompoundButton) activity.findViewById(R.id.rd_rear)).isChecked());
    }

    @Test
    @Config(qualifiers = "ar")
    public void missingFolderIsResetAndArrowTurnsInRightToLeft() {
        // The stored path does not exist, so the launch replaces it with the default folder name
        // resolved by getImageFolder, saves that, and shows it.
        HdcmrPreferences.saveFileLocation.set("/gone/folder");
        SettingsActivity activity = launch();
        String fallback = StorageUtils.getImageFolder(Constants.DEFAULT_FOLDER_NAME).getAbsolutePath();
        assertEquals(fallback, HdcmrPreferences.saveFileLocation.get());
        assertEquals(fallback, text(activity, R.id.path_value));
        // The ar qualifier makes the layout right-to-left, which turns the back arrow by 180
        // degrees.
        assertEquals(180f, activity.findViewById(R.id.back).getRotation(), 0f);
    }

    @Test
    public void pickedTreeBecomesTheSaveFolder() {
        SettingsActivity activity = launch();
        String before = HdcmrPreferences.saveFileLocation.get();
        activity.findViewById(R.id.storage_path).performClick();
        // The click starts the document-tree picker for a result, opening at the current save
        // folder given as a file URI.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.getAction());
        assertEquals(Uri.fromFile(new File(before)), pick.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI));

        // A cancelled pick leaves the save folder unchanged.
        activity.onActivityResult(pick.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(before, HdcmrPreferences.saveFileLocation.get());

        // The tree id is primary:DCIM/MyPhotos, percent-encoded; getFullPathFromTreeUri maps
        // primary to external storage, so the expected path is external storage plus
        // DCIM/MyPhotos.
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADCIM%2FMyPhotos");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(tree));
        String path = new File(Environment.getExternalStorageDirectory(), "DCIM/MyPhotos").getPath();
        // The tree URI is kept in the default shared preferences, and a persistable permission on
        // it is taken.
        assertEquals(tree.toString(), PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.TREE_URI, null));
        assertEquals(tree, activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertEquals(path, HdcmrPreferences.saveFileLocation.get());
        assertEquals(path, text(activity, R.id.path_value));
    }

    @Test
    public void treeUriAndFolderNameRules() {
        String external = Environment.getExternalStorageDirectory().getPath();
        // An empty relative part gives the volume root, so primary: maps to external storage
        // itself.
        assertEquals(external, StorageUtils.getFullPathFromTreeUri(DocumentsContract.buildTreeDocumentUri("a", "primary:"), null));
        // Any volume other than primary lies under /storage followed by its id, with the relative
        // path appended.
        assertEquals("/storage/0A1B-2C3D/Photos/2026", StorageUtils.getFullPathFromTreeUri(
                DocumentsContract.buildTreeDocumentUri("a", "0A1B-2C3D:Photos/2026"), null));
        // A name starting with the separator stays as it is; a bare name goes under the public
        // pictures folder.
        assertEquals(new File("/sdcard/Shots"), StorageUtils.getImageFolder("/sdcard/Shots"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Shots"),
                StorageUtils.getImageFolder("Shots"));
    }

    @Test
    public void folderChooserBrowsesAndAppliesTheChoiceOnDismiss() {
        // DCIM/Shots is created so that the chooser has a folder to browse to.
        File shots = new File(Environment.getExternalStorageDirectory(), "DCIM/Shots");
        assertTrue(shots.mkdirs());
        SettingsActivity activity = launch();
        String before = HdcmrPreferences.saveFileLocation.get();

        new SaveFolderChooserDialog().show(activity.getFragmentManager(), "FOLDER_FRAGMENT");
        // Idling runs the show transaction so that the dialog exists.
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel leaves no chosen folder, and the stored folder stays as it was.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, HdcmrPreferences.saveFileLocation.get());

        new SaveFolderChooserDialog().show(activity.getFragmentManager(), "FOLDER_FRAGMENT");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = (ListView) shadowOf(dialog).getView();
        // Position 1 opens DCIM, which the test expects to be the first subfolder of external
        // storage; the next assertion checks that Shots sits at position 1 inside it.
        list.performItemClick(null, 1, 0);
        assertEquals("Shots", list.getAdapter().getItem(1));
        // Opening Shots, going up with ".." at position 0, and opening Shots again exercises both
        // directions and ends in Shots.
        list.performItemClick(null, 1, 0);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 0);
        // OK records Shots; once the main looper idles, both the setting and the path row show it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shots.getPath(), HdcmrPreferences.saveFileLocation.get());
        assertEquals(shots.getPath(), text(activity, R.id.path_value));
    }

    @Test
    public void locationSwitchPersistsAndRowTogglesOnlyWithPermissions() {
        SettingsActivity activity = launch();
        // Setting the switch directly stores true, and a fresh launch shows it checked.
        location(activity).setChecked(true);
        assertTrue(HdcmrPreferences.isStoreLocation.get());
        assertTrue(location(launch()).isChecked());

        // Without the permissions, the row click asks for both location permissions, and a single
        // denial leaves the setting unchanged.
        activity.findViewById(R.id.location).performClick();
        answerPermissions(activity, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertTrue(HdcmrPreferences.isStoreLocation.get());
        activity.findViewById(R.id.location).performClick();
        // With both permissions granted, the click toggles the stored value, here from true to
        // false.
        answerPermissions(activity, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertFalse(HdcmrPreferences.isStoreLocation.get());

        shadowOf(activity.getApplication()).grantPermissions(LOCATION);
        // Once the permissions are held, the click toggles at once, from false to true.
        activity.findViewById(R.id.location).performClick();
        assertTrue(HdcmrPreferences.isStoreLocation.get());
        // A null here shows that no permission request was started.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());

        // Called directly: an empty result unchecks the switch and clears the setting, while a
        // single granted entry is enough to check and store it.
        activity.onRequestPermissionsResult(0, LOCATION, new int[0]);
        assertFalse(location(activity).isChecked() || HdcmrPreferences.isStoreLocation.get());
        activity.onRequestPermissionsResult(0, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(location(activity).isChecked() && HdcmrPreferences.isStoreLocation.get());
    }

    static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    static CompoundButton location(SettingsActivity activity) {
        return activity.findViewById(R.id.switch_location);
    }

    /** Answers the system's permission request for both location permissions. */
    static void answerPermissions(SettingsActivity activity, int fine, int coarse) {
        // Robolectric records the permission request as an activity started for a result;
        // answering it with the names and results hands them back to the requester.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Arrays.asList(LOCATION), Arrays.asList(request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, LOCATION)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{fine, coarse}));
        // Idling runs any work that the result posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraChoiceIsStoredAndCheckedOnNextLaunch() {
        // A front camera is needed for the camera row to show.
        addCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        SettingsActivity activity = launch();
        ((CompoundButton) activity.findViewById(R.id.rd_font)).setChecked(true);
        // Checking a radio button stores the choice at once, and a fresh launch restores it.
        assertTrue(HdcmrPreferences.isFrontCamera.get());
        assertTrue(((CompoundButton) launch().findViewById(R.id.rd_font)).isChecked());
        ((CompoundButton) activity.findViewById(R.id.rd_rear)).setChecked(true);
        // Checking the rear button stores false, and the next launch checks rear.
        assertFalse(HdcmrPreferences.isFrontCamera.get());
        assertTrue(((CompoundButton) launch().findViewById(R.id.rd_rear)).isChecked());
    }
}
