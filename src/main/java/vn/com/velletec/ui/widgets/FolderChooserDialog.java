/*
 * Builds an AlertDialog around a ListView whose adapter open refills with ".." followed by the
 * sorted subfolders of the current folder. Each tap moves mFolder up or down and retitles the
 * dialog. OK copies mFolder's absolute path into mChosenFolder for the host to read once the
 * dialog has gone.
 */
package vn.com.velletec.ui.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

/**
 * Lets the user browse folders, starting at external storage, and choose the one shown. The
 * first entry goes up a level, the others open a subfolder.
 */
public class FolderChooserDialog extends DialogFragment {
    /**
     * The current folder; it carries over between open calls and is what OK picks.
     */
    private File mFolder = Environment.getExternalStorageDirectory();
    private String mChosenFolder;
    private ArrayAdapter<String> mAdapter;
    private AlertDialog mDialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        ListView list = new ListView(getActivity());
        list.setAdapter(mAdapter);
        // Position 0 is always the ".." entry, and any other position names a child of mFolder;
        // for example, in /sdcard with children [DCIM, Music], position 1 opens /sdcard/DCIM.
        list.setOnItemClickListener((parent, view, position, id) ->
                open(position == 0 ? mFolder.getParentFile() : new File(mFolder, mAdapter.getItem(position))));
        mDialog = new AlertDialog.Builder(getActivity())
                .setTitle(mFolder.getPath())
                .setView(list)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> mChosenFolder = mFolder.getAbsolutePath())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // This call comes after mDialog is assigned, because open calls setTitle on it.
        open(mFolder);
        return mDialog;
    }

    private void open(File folder) {
        // The parent of the root is null, so going up from the root leaves the dialog as it is.
        if (folder == null) return;
        mFolder = folder;
        mDialog.setTitle(folder.getPath());
        mAdapter.clear();
        mAdapter.add("..");
        File[] children = folder.listFiles(File::isDirectory);
        // listFiles gives null for an unreadable folder; the list then shows only "..".
        if (children == null) return;
        Arrays.sort(children);
        for (File child : children) mAdapter.add(child.getName());
    }

    /**
     * The folder chosen with OK, or null while none is.
     */
    public String getChosenFolder() {
        return mChosenFolder;
    }
}
