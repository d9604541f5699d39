/*
 * Routes large native-ad requests to one of two slots, index 0 for the normal placement and index
 * 1 for the exit dialog, both passed to the three-argument inflateLargeNativeAds.
 * isLargeNativeAdsLoaded returns false in every case.
 */
package vn.com.velletec.sdk.utils;

import android.content.Context;
import android.view.ViewGroup;

public class MultiAdvanceAdsUtils {
    private static final int TOTAL_MULTI_ADS = 2;


    private static final int NORMAL_LARGE_ADS_INDEX = 0;
    private static final int EXIT_LARGE_ADS_INDEX = 1;

    public static void initStaticAds(Context context){
    }

    public static boolean isLargeNativeAdsLoaded() {
            return false;
        }

    public static void inflateLargeNativeAds(Context context, ViewGroup parent) {
        inflateLargeNativeAds(context, NORMAL_LARGE_ADS_INDEX, parent);
    }

    public static void inflateAdsExitDialog(Context context, ViewGroup parent) {
        inflateLargeNativeAds(context, EXIT_LARGE_ADS_INDEX, parent);
    }

    public static void inflateLargeNativeAds(final Context context, final int index, final ViewGroup parent) {
    }
}
