// Stand-in for the host's toasts: Robolectric's toast with the text view a device's toast has (the app centres it).
package host;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Implements(Toast.class)
public class ToastShadow extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = new Toast(context);
        TextView view = new TextView(context);
        view.setId(android.R.id.message);
        view.setText(text);
        toast.setView(view);
        toast.setText(text);
        toast.setDuration(duration);
        return toast;
    }
}
