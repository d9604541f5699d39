/*
 * Checks static helpers under Robolectric: the native-ad list is kept with three or more entries
 * and cleared below that, the opening-ads flag is stored in Paper, the medium banner is not marked
 * loaded after init, and DebugLog writes at four levels.
 */
package vn.com.velletec.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import vn.com.velletec.Constants;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    @SuppressWarnings("unchecked")
    public void nativeAdsListIsCreatedKeptFromThreeAndEmptiedBelow() {
        // Nulled first so that the first init has to create the list.
        AdsUtils.sNativeAdsForList = null;
        AdsUtils.initNativeAdsForRecycleView(null);
        // Two entries are fewer than three, so the next init empties the list; three entries
        // survive unchanged.
        AdsUtils.sNativeAdsForList.addAll(List.of(1, 2));
        AdsUtils.initNativeAdsForRecycleView(null);
        assertTrue(AdsUtils.sNativeAdsForList.isEmpty());
        AdsUtils.sNativeAdsForList.addAll(List.of(1, 2, 3));
        AdsUtils.initNativeAdsForRecycleView(null);
        assertEquals(List.of(1, 2, 3), AdsUtils.sNativeAdsForList);
    }

    @Test
    public void openingAdsFlagIsKeptInPaper() {
        AdsUtils.setIsOpeningAds(true);
        // Each read uses the opposite default, so the assertion passes only if the key was really
        // written.
        assertEquals(true, Paper.book().read(Constants.KEY_IS_OPENING_ADS, false));
        AdsUtils.setIsOpeningAds(false);
        assertEquals(false, Paper.book().read(Constants.KEY_IS_OPENING_ADS, true));
    }

    @Test
    public void mediumBannerIsNotLoadedAfterInit() {
        // The argument is null; the test only needs init to leave the banner not loaded.
        MediumBannerAdsUtils.initStaticAds(null);
        assertFalse(MediumBannerAdsUtils.isMediumBannerAdsMainLoaded());
    }

    @Test
    public void debugLogWritesEachLevel() {
        DebugLog.d("cam", "d");
        DebugLog.i("cam", "i");
        DebugLog.w("cam", "w");
        DebugLog.e("cam", "e");
        List<String> logged = new ArrayList<>();
        // The int type and the message are joined into one string, so a debug entry becomes "3d"
        // because Log.DEBUG is 3.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cam")) logged.add(item.type + item.msg);
        assertEquals(List.of(Log.DEBUG + "d", Log.INFO + "i", Log.WARN + "w", Log.ERROR + "e"), logged);
    }
}
