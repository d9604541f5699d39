package vn.com.velletec.sdk.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;

public class StorageUtils {
    /**
     * A folder name is taken under the pictures folder; an absolute path stands as it is.
     */
    public static File getImageFolder(String folder) {
        if (folder.startsWith(File.separator)) return new File(folder);
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
    }

    /**
     * A tree document id is "volume:relative/path". The primary volume's folder lies under
     * external storage, another volume's under its own root in /storage.
     */
    public static String getFullPathFromTreeUri(Uri treeUri, Context context) {
        String[] parts = DocumentsContract.getTreeDocumentId(treeUri).split(":", 2);
        File root = "primary".equalsIgnoreCase(parts[0])
                ? Environment.getExternalStorageDirectory() : new File("/storage", parts[0]);
        return parts.length < 2 || parts[1].isEmpty() ? root.getPath() : new File(root, parts[1]).getPath();
    }
}
