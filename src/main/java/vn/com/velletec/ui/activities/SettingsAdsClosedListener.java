/*
 * Finishes the settings screen when an ad closes, but only if mIsBack shows the user already chose
 * to leave.
 */
package vn.com.velletec.ui.activities;

import vn.com.velletec.sdk.utils.AdsUtils;

class SettingsAdsClosedListener implements AdsUtils.OnAdsClosedListener {
    final SettingsActivity activity;

    SettingsAdsClosedListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onAdClosed() {
        if(activity.mIsBack) {
            activity.finish();
        }
    }
}
