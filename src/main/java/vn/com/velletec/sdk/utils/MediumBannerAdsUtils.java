package vn.com.velletec.sdk.utils;

import android.content.Context;
import android.view.ViewGroup;

public class MediumBannerAdsUtils {
    private static boolean [] isStaticBannerAdsLoaded = new boolean[2];

    public static void initStaticAds(Context context) {
    }

    /**
     * One flag per slot: 0 is the main banner, 1 the exit banner. False until a banner loads.
     */
    public static boolean isMediumBannerAdsMainLoaded() {
        return isStaticBannerAdsLoaded[0];
    }

    public static void inflateStaticMediumBannerAdsExit(Context context, final ViewGroup bannerView) {
        // The exit variant always passes index 1 and count 8.
        inflateStaticMediumBannerAds(context, bannerView, 1, 8);
    }

    public static void inflateStaticMediumBannerAds(final Context context, final ViewGroup parent, final int index, final int count) {
    }
}
