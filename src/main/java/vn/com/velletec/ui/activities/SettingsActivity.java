/*
 * Drives the settings screen by binding each row to a preference or an outside action, reading and
 * writing HdcmrPreferences for location tagging, front or rear camera and the save folder. On
 * Lollipop and later the save folder comes from the system tree picker and is finished in
 * onActivityResult; before that it comes from SaveFolderChooserDialog. Both paths end in
 * updatePathLocation to refresh the label. Rate, pro, share, feedback and more-apps rows start
 * other activities, and the more-apps link is fetched once over Retrofit and cached in the static
 * sIDMoreApp. The connection listener is registered in onResume and removed in onPause.
 */
package vn.com.velletec.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.provider.DocumentFile;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.tohsoft.lib.AppSelfLib;
import com.utility.SharedPreference;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.com.velletec.BuildConfig;
import vn.com.velletec.Constants;
import vn.com.velletec.acs.Cam;
import vn.com.velletec.sdk.utils.AdsUtils;
import vn.com.velletec.sdk.utils.ConnectionReceiver;
import vn.com.velletec.sdk.utils.StorageUtils;
import vn.com.velletec.ui.entities.MoreApp;
import vn.com.velletec.ui.entities.MoreAppService;
import vn.com.velletec.ui.entities.RetrofitBase;
import vn.com.velletec.ui.utilities.HdcmrPreferences;
import vn.com.velletec.ui.utilities.PermissionRequest;
import vn.com.velletec.ui.widgets.FolderChooserDialog;
import vn.com.photoeditorsdk.R;

public class SettingsActivity extends Activity implements ConnectionReceiver.ConnectionReceiverListener {
    /**
     * Tags the tree-picker launch so onActivityResult can recognise its result.
     */
    private static final int REQUEST_CODE_FOLDER = 1006;
    /**
     * Static so the fetched more-apps value outlives this activity instance; once it is non-empty,
     * getMoreApp opens it without a network call.
     */
    public static String sIDMoreApp = "";
    private ImageView mBtnBack;
    private View mViewPath;
    private View mViewLocation,mViewFeedback, mViewRate, mViewMoreApp, mViewShare,mViewPromotion;
    private View mViewPro;
    private Switch mSwitchLocation;
    private TextView mVersion;
    private TextView mPathLocationSave;
    /**
     * Holds the current folder's URI when the picker opens, then the tree URI the user picked.
     */
    private Uri treeUri;
    private ProgressDialog progressDialog;
    /**
     * Package-visible so SettingsAdsClosedListener can check it; onBackAction sets it before
     * finishing.
     */
    boolean mIsBack = false;

    private CountDownTimer mCountdownTimer;
    private FrameLayout mViewBannerAdsBottom;
    private RadioGroup mSettingCamera;
    private AppCompatRadioButton mRdRear;
    private AppCompatRadioButton mRdFront;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi();
        setContentView(R.layout.activity_setting);
        mViewBannerAdsBottom = findViewById(R.id.view_banner_ads_bottom);
        mSettingCamera =  findViewById(R.id.setting_camera);
        mRdRear =  findViewById(R.id.rd_rear);
        mRdFront =  findViewById(R.id.rd_font);
        mBtnBack = findViewById(R.id.back);
        mViewPath =  findViewById(R.id.storage_path);
        mViewLocation =  findViewById(R.id.location);
        mViewPro =  findViewById(R.id.buy_pro);
        mViewFeedback =  findViewById(R.id.feedback);
        mViewRate =  findViewById(R.id.rate);
        mViewMoreApp =  findViewById(R.id.more_app);
        mViewShare =  findViewById(R.id.share);
        mViewPromotion = findViewById(R.id.promotion);
        mSwitchLocation = findViewById(R.id.switch_location);
        // In right-to-left layouts the back arrow is turned half a circle so it points the other
        // way, matching the mirrored layout.
        if (getResources().getBoolean(R.bool.is_right_to_left)) {
            mBtnBack.setRotation(180);
        }
        mPathLocationSave = findViewById(R.id.path_value);
        mVersion = findViewById(R.id.version);
        try {
            // Shows the version label, a space and the installed versionName; if the package
            // lookup fails, the text keeps its layout default.
            mVersion.setText(getResources().getString(R.string.version) + " " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The switch is set before its listener is attached, so this initial setChecked does not
        // write the preference back.
        mSwitchLocation.setChecked(HdcmrPreferences.isStoreLocation.get());
        mSwitchLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {
                    HdcmrPreferences.isStoreLocation.set(true);
                } else {
                    HdcmrPreferences.isStoreLocation.set(false);
                }
            }
        });
        // If the stored folder no longer exists, the default folder's absolute path replaces it.
        // This runs before the path label is filled, so the label shows the fallback.
        if (!StorageUtils.getImageFolder(HdcmrPreferences.saveFileLocation.get()).exists()) {
            HdcmrPreferences.saveFileLocation.set(StorageUtils.getImageFolder(Constants.DEFAULT_FOLDER_NAME).getAbsolutePath());
        }

        // Without a front camera the choice is hidden. Otherwise the saved choice is checked
        // before the group's listener is attached, so nothing is written yet.
        if (!Cam.getInstance().hasFrontCamera()) {
            mSettingCamera.setVisibility(View.GONE);
        }else {
            mSettingCamera.setVisibility(View.VISIBLE);
            if (HdcmrPreferences.isFrontCamera.get()) {
                mRdFront.setChecked(true);
            } else mRdRear.setChecked(true);
        }

        mSettingCamera.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any id other than the front button counts as rear, including -1, which
                // RadioGroup reports when the check is cleared.
                if (checkedId == R.id.rd_font) {
                    HdcmrPreferences.isFrontCamera.set(true);
                } else HdcmrPreferences.isFrontCamera.set(false);

            }
        });

        mPathLocationSave.setText(HdcmrPreferences.saveFileLocation.get());
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackAction();
            }
        });

        mViewPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The older branch shows SaveFolderChooserDialog, whose onDismiss stores the
                // chosen path instead of going through onActivityResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//ANDROID VERSION IS LOLLIPOP OR ABOVE
                    DocumentFile df = DocumentFile.fromFile(new File(HdcmrPreferences.saveFileLocation.get()));//just extracts Uri
                    treeUri = df.getUri();
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);//ACTION_OPEN_DOCUMENT_TREE is the intent to choose a directory via the system's directory picker
                    if (treeUri != null) {
                        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, treeUri);  //optional extra, it makes the picker open at the current save folder
                    }
                    startActivityForResult(intent, REQUEST_CODE_FOLDER);
                } else {
                    SaveFolderChooserDialog dialog = new SaveFolderChooserDialog();
                    dialog.show(getFragmentManager(), "FOLDER_FRAGMENT");
                }
            }
        });

        mViewLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fine and coarse location must already be granted for the switch to toggle
                // directly; otherwise the toggle waits for the grant callback. In both cases the
                // switch's own listener saves the new state.
                if (PermissionRequest.hasAllPermission(SettingsActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})) {
                    mSwitchLocation.setChecked(!mSwitchLocation.isChecked());
                } else {
                    PermissionRequest.getPermission(SettingsActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionRequest.Response() {
                        @Override
                        public void permissionGranted() {
                            mSwitchLocation.setChecked(!mSwitchLocation.isChecked());
                        }

                        @Override
                        public void permissionDenied() {
                        }
                    });
                }
            }
        });

        mViewPro.setVisibility(View.VISIBLE);
        mViewPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buyProApp();
            }
        });

        mViewFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mail subject is the app name, a space, then the report title.
                String strSubject = getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.title_mail_report);
                AppSelfLib.sendMailProblem(SettingsActivity.this, AdsUtils.FEEDBACK_MAIL, strSubject);
            }
        });

        mViewRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateApp();
            }
        });

        mViewMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMoreApp();
            }
        });

        mViewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });

        mViewPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
        new Handler().post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public void rateApp() {
        BuildConfig.VersionType appType = BuildConfig.VersionType.STANDARD;
        String url = "market://details?id=" + appType.ApplicationId;
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appType.ApplicationId)));
        }

    }

    /**
     * Same lookup as rateApp, but for the pro variant's application id.
     */
    public void buyProApp() {
        BuildConfig.VersionType appType = BuildConfig.VersionType.PRO;
        String url = "market://details?id=" + appType.ApplicationId;
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appType.ApplicationId)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // A cancelled picker or another request code leaves the saved folder as it was.
        if (requestCode == REQUEST_CODE_FOLDER && resultCode == Activity.RESULT_OK) {
            treeUri = resultData.getData();
            // The raw tree URI string is saved under TREE_URI alongside the resolved path.
            SharedPreference.setString(this, Constants.TREE_URI, treeUri.toString());
            // Read and write access is granted and, from KitKat on, made persistable so access to
            // the tree survives restarts. This happens before the path is resolved and saved.
            grantUriPermission(getPackageName(), treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The tree URI is turned into a filesystem path, stored as the save location and shown
            // in the label.
            String fullPath = StorageUtils.getFullPathFromTreeUri(treeUri, this);
            HdcmrPreferences.saveFileLocation.set(fullPath);
            updatePathLocation(fullPath);
        }
    }

    /**
     * Both the back button and the system back key come here, so mIsBack is true whenever the
     * screen finishes this way.
     */
    private void onBackAction() {
        mIsBack = true;
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackAction();
    }

    public void shareApp() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // The shared text is a newline, the share message, a blank line, the application id
            // and a final blank line. Any exception while building or launching the chooser is
            // swallowed.
            String shareMessage = "\n" + getString(R.string.msg_share_app) + "\n\n";
            shareMessage = shareMessage + BuildConfig.APPLICATION_ID + "\n\n";
            i.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(i, getString(R.string.title_choose_one)));
        } catch (Exception e) {
        }
    }

    /**
     * Uses the cached value first. Otherwise it needs a connection, shows a loading dialog and
     * asks the service for the link keyed by this application id; offline, it only shows a toast.
     */
    public void getMoreApp() {
        if (!TextUtils.isEmpty(sIDMoreApp)) {
            moreApp(sIDMoreApp);
            return;
        }
        if (isOnline()) {
            if (progressDialog == null) {
                // The dialog is created once as non-cancelable and reused on later calls, and both
                // callbacks dismiss it.
                progressDialog = ProgressDialog.show(this, null, getString(R.string.msg_loading), false, false);
            } else progressDialog.show();
            Call<MoreApp> call = RetrofitBase.getInstance().createService(MoreAppService.class).getMoreapp(BuildConfig.APPLICATION_ID);
            call.enqueue(new Callback<MoreApp>() {
                @Override
                public void onResponse(Call<MoreApp> call, Response<MoreApp> response) {
                    progressDialog.dismiss();
                    // Only a successful response with a body caches and opens the link; an error
                    // status, an empty body or a failure just closes the dialog.
                    if (response.isSuccessful()) {
                        MoreApp moreApp = response.body();
                        if (moreApp != null) {
                            sIDMoreApp = moreApp.moreapp;
                            moreApp(moreApp.moreapp);
                        }
                    }
                }

                @Override
                public void onFailure(Call<MoreApp> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Toast.makeText(this, R.string.msg_please_check_internet_connect, Toast.LENGTH_SHORT).show();
        }
    }

    public void moreApp(String url) {
        if (TextUtils.isEmpty(url)) return;
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + url)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));
        }
    }

    public boolean isOnline() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        return conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected();
    }

    /**
     * Cancel count down timer
     */
    private void cancelCountDownTimer() {
        // Clearing the field after cancelling makes a repeated call do nothing.
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
            mCountdownTimer = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system can drop the immersive flags, for example when a dialog takes focus, so they
        // are applied again each time the window regains focus.
        if (hasFocus) hideSystemUi();
    }

    protected void hideSystemUi() {
        // KitKat is the first level that offers SYSTEM_UI_FLAG_IMMERSIVE_STICKY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Status and navigation bars are hidden and content is laid out behind them; sticky
            // immersive mode shows the bars only briefly after a swipe.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the first entry of grantResults decides, whatever else was requested, and both the
        // switch and the preference take the outcome.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mSwitchLocation.setChecked(true);
            HdcmrPreferences.isStoreLocation.set(true);
        } else {
            mSwitchLocation.setChecked(false);
            HdcmrPreferences.isStoreLocation.set(false);
        }
    }

    public void updatePathLocation(String pathLocation) {
        mPathLocationSave.setText(pathLocation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered while in the foreground and removed in onPause, so network changes reach this
        // screen only while it is resumed.
        ConnectionReceiver.registerListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ConnectionReceiver.removeListener();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }

    /**
     * Static so the system can re-create the dialog fragment. On dismiss, a non-empty chosen
     * folder is saved and shown through the host, which must be a SettingsActivity for the cast to
     * succeed; an empty choice keeps the current path.
     */
    public static class SaveFolderChooserDialog extends FolderChooserDialog {
        @Override
        public void onDismiss(DialogInterface dialog) {
            String newPath = getChosenFolder();
            if (!TextUtils.isEmpty(newPath)) {
                HdcmrPreferences.saveFileLocation.set(newPath);
                ((SettingsActivity) getActivity()).updatePathLocation(newPath);
            }
            super.onDismiss(dialog);
        }
    }

}
