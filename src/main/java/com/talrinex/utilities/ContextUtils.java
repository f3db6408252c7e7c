/*
 * Keeps one static Context so static helpers can copy text to the system clipboard and confirm it
 * with a short Copied toast.
 */
package com.talrinex.utilities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class ContextUtils {

    public static Context context;

    public static void init(Context context) {
        ContextUtils.context = context;
    }

    /**
     * init must run first; while context is still null, getSystemService throws
     * NullPointerException.
     */
    public static void CopytoClip(String texttocopy) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText("clipboard", texttocopy);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
    }

}
