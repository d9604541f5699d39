package vn.com.velletec;

import android.app.Application;

import io.paperdb.Paper;

public class CameraApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // HdcmrPreferences and AdsUtils keep their values in Paper.
        Paper.init(this);
    }
}
