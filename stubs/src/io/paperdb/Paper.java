// Stand-in for the Paper key-value store (io.paperdb), which no registry serves: each key is a
// file in the app's files folder holding the value in Java serialization.
package io.paperdb;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Paper {
    private static File sFolder;

    public static void init(Context context) {
        sFolder = new File(context.getFilesDir(), "io.paperdb");
        sFolder.mkdirs();
    }

    public static Book book() {
        if (sFolder == null) throw new IllegalStateException("Paper.init is not called");
        return new Book();
    }

    public static class Book {
        public <T> Book write(String key, T value) {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(sFolder, key)))) {
                // This stub stores values with Java serialization, so each written object must be
                // Serializable; the real Paper library uses Kryo and has no such requirement.
                out.writeObject(value);
            } catch (IOException e) {
                throw new RuntimeException("Paper can't write " + key, e);
            }
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> T read(String key, T defaultValue) {
            File file = new File(sFolder, key);
            if (!file.exists()) return defaultValue;
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (T) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new RuntimeException("Paper can't read " + key, e);
            }
        }
    }
}
