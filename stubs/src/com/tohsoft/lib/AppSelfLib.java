// Stand-in for the maker's self-promotion library (com.tohsoft.lib), which no registry serves:
// only the feedback mail that the settings screen sends.
package com.tohsoft.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppSelfLib {
    public static void sendMailProblem(Context context, String mail, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mail));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mail});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
