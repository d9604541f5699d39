/*
 * Each setting reads from and writes to the default Paper book under its own key, and a key never
 * written reads as that setting's default.
 */
package vn.com.velletec.ui.utilities;

import io.paperdb.Paper;
import vn.com.velletec.Constants;

/**
 * The camera's settings, each kept in Paper under its own key.
 */
public class HdcmrPreferences {
    public static final Preference<Boolean> isStoreLocation = new Preference<>("is_store_location", false);
    public static final Preference<Boolean> isFrontCamera = new Preference<>("is_front_camera", false);
    public static final Preference<String> saveFileLocation = new Preference<>("save_file_location", Constants.DEFAULT_FOLDER_NAME);

    public static class Preference<T> {
        private final String mKey;
        private final T mDefault;

        Preference(String key, T defaultValue) {
            mKey = key;
            mDefault = defaultValue;
        }

        public T get() {
            // The default is returned only while the key is absent; it is never written back.
            return Paper.book().read(mKey, mDefault);
        }

        public void set(T value) {
            // The write takes effect at once, so the next get under the same key returns it.
            Paper.book().write(mKey, value);
        }
    }
}
