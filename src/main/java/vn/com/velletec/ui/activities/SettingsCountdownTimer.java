/*
 * A CountDownTimer with zero total time and zero interval, holding a package-visible reference to
 * the settings activity.
 */
package vn.com.velletec.ui.activities;

import android.os.CountDownTimer;

class SettingsCountdownTimer extends CountDownTimer {
    SettingsActivity activity;
    protected SettingsCountdownTimer() {
        super(0, 0);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }
}
