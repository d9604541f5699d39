/*
 * Holds shared configuration values: string keys under which settings and flags are stored,
 * numeric limits, size defaults and file-name prefixes. SettingsActivity stores the picked folder
 * under TREE_URI and falls back to DEFAULT_FOLDER_NAME. AdsUtils writes the opening-ads flag under
 * KEY_IS_OPENING_ADS and caps its native-ad list with MAX_NATIVE_ADS_IN_LIST. Only TREE_URI is
 * final; every other field is a mutable static that any class can reassign at runtime.
 */
package vn.com.velletec;

public class Constants {
    public static final String TREE_URI = "TREE_URI";
    public static String KEY_EFFECTS_LIST = "key_effects_list";
    public static String KEY_EFFECTS_POS = "key_effects_pos";
    public static String DEFAULT_FOLDER_NAME = "HDCamera";
    public static String KEY_SHOW_ASK_BUY_PRO = "key_show_ask_buy_pro";
    public static String KEY_SHOW_LIB_RATE = "lib_rate";
    public static String KEY_COUNT_BUY_PRO = "key_count_buy_pro";
    public static String KEY_DONT_NEED_ASK_BUY_PRO = "key_dont_need_ask_buy_pro";
    public static int COUNT_TO_ASK_BUY_PRO = 3;
    public static String KEY_IS_OPENING_ADS = "open_ads";
    public static int MAX_NUMBER_ACTION_SHOW_ADS = 3;
    public static String KEY_PICTURE_FRONT_SIZE = "key_picture_front_size";
    public static String KEY_PICTURE_BACK_SIZE = "key_picture_back_size";
    public static String KEY_VIDEO_FRAME = "key_video_frame";
    public static String KEY_IS_VIDEO_MODE = "key_is_video_mode";
    public static int IMAGE_QUALITY = 96;
    public static String KEY_VIDEO_FRONT_SIZE = "key_video_front_size";
    public static String KEY_VIDEO_BACK_SIZE = "key_video_back_size";
    public static String KEY_NUMBER_OF_IMG = "key_number_of_img";
    public static String KEY_NUMBER_OF_VIDEO = "key_number_of_video";
    public static String KEY_NUMBER_OF_PANO = "key_number_of_pano";
    public static String SDCARD_NAME = "SDCARD_NAME";
    /**
     * Evaluates to 1,048,576 and is held as a long.
     */
    public static long MIN_FREE_STORAGE = 1024 * 1024;
    public static String PREFIX_IMAGE = "img_";
    public static String PREFIX_VIDEO = "video_";
    /**
     * initNativeAdsForRecycleView leaves the shared list untouched once it holds this many
     * entries.
     */
    public static int MAX_NATIVE_ADS_IN_LIST = 3;
    public static int DELAY_CLOSE_MENU = 200;
    public static long MAX_NUMBER_ITEM_ON_SUB_MENU = 4;
    public static int DEFAULT_ADS_WIDTH = 350;
    public static int DEFAULT_ADS_HEIGHT = 100;
}
