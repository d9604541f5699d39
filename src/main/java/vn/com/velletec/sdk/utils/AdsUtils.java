/*
 * Groups ad-placement helpers as static methods, each taking a Context and the ViewGroup container
 * to fill, along with fixed native-ad width and height pairs. It keeps one process-wide list for
 * ads shown inside lists, which initNativeAdsForRecycleView prepares. It also persists whether an
 * opening ad is showing through Paper's default book. The two nested listener interfaces let
 * screens react when ads close or change visibility; SettingsAdsClosedListener implements the
 * close callback.
 */
package vn.com.velletec.sdk.utils;

import android.content.Context;
import android.view.ViewGroup;

import io.paperdb.Paper;

import java.util.ArrayList;

import vn.com.velletec.Constants;

public class AdsUtils implements BannerAdsId {


    private static final String TAG = "AdsUtils";
    /**
     * Width and height constants come in matching pairs for each layout size; for example, LARGER
     * is 320 by 280.
     */
    public static final int BIGGEST_NATIVE_ADS_WIDTH = 320;

    public static final int BIGEST_NATIVE_ADS_HEIGHT = 460;
    public static final int LARGER_NATIVE_ADS_WIDTH = 320;
    public static final int LARGER_NATIVE_ADS_HEIGHT = 280;
    public static final int LARGE_NATIVE_ADS_WIDTH = 300;
    public static final int LARGE_NATIVE_ADS_HEIGHT = 260;
    public static final int SMALLER_NATIVE_ADS_WIDTH = 326;
    public static final int SMALLER_NATIVE_ADS_HEIGHT = 80;
    public static final int ADS_NATIVE_HEIGHT_EXIT = 250;
    public static final int ADS_NATIVE_WIDTH_EXIT = 280;
    public static final String FEEDBACK_MAIL = "support@app.example";

    private static int count;
    private static int countGift;

    // for ads list effects
    public static ArrayList sNativeAdsForList = null;
    private ArrayList mAdViews = new ArrayList();
    private static int indexItemAdsRecycleView = 0;


    /**
     * Lazily creates the shared list, then returns early if it already holds at least
     * MAX_NATIVE_ADS_IN_LIST items and empties it otherwise. With the default cap of 3, a list of
     * 2 is cleared to 0 and a list of 3 is kept.
     */
    public static void initNativeAdsForRecycleView(Context context) {

        if (sNativeAdsForList == null) {

            sNativeAdsForList = new ArrayList();
        }
        if (sNativeAdsForList.size() >= Constants.MAX_NATIVE_ADS_IN_LIST) return;

        sNativeAdsForList.clear();
    }

    public static void inflateSmallerNativeAdsForRecycleView(Context context, final ViewGroup nativeView) {
    }

    public static void inflateSmallerNativeAdsIntoThemeStore(Context context, final ViewGroup nativeView, int type) {
    }

    public void inflateSmallNativeAdsIntoList(Context context, final ViewGroup nativeView, int position) {
    }

    public static void inflateStaticSmartBannerAds(Context context, final ViewGroup bannerView, int index) {
    }

    public static void inflateSmallNativeAdsMain(Context context, final ViewGroup nativeView) {
    }

    public static void inflateSmallNativeAds(Context context, final ViewGroup nativeView) {
    }

    public static void setIsOpeningAds(boolean isOpeningAds) {
        Paper.book().write(Constants.KEY_IS_OPENING_ADS, isOpeningAds);
    }

    public static void inflateLargerNativeAds(Context context, final ViewGroup nativeView) {
    }

    public static void inflateLargeNativeAds(Context context, final ViewGroup nativeView) {
    }

    public interface OnAdsClosedListener {
        void onAdClosed();
    }

    public interface OnAdsDisplayListener {
        void OnAdsVisible();

        void OnAdsGone();
    }
}
