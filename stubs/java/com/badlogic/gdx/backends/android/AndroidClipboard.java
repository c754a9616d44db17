// Stand-in for libGDX's AndroidClipboard: text through Android's ClipboardManager.
package com.badlogic.gdx.backends.android;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class AndroidClipboard {
    private final Context context;
    private final ClipboardManager clipboard;

    public AndroidClipboard(Context context) {
        this.context = context;
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** The clip's text, or null when there is none. */
    public String getContents() {
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return null;
        // Unlike libGDX, which reads only the item's plain text, coerceToText also turns a URI or
        // intent item into text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    public void setContents(String contents) {
        clipboard.setPrimaryClip(ClipData.newPlainText("", contents));
    }
}
