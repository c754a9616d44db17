// Stand-in for libGDX's AndroidClipboard (obfuscated name): text through Android's ClipboardManager.
package b.c.a.n.a;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class d_2 {
    private final Context context;
    private final ClipboardManager clipboard;

    public d_2(Context context) {
        this.context = context;
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** getContents: the clip's text, or null when there is none. */
    public String a() {
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return null;
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    /** setContents */
    public void a(String contents) {
        clipboard.setPrimaryClip(ClipData.newPlainText("", contents));
    }
}
