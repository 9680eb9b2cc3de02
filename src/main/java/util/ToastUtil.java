/*
 * Shows a toast with the given text and duration in one call.
 */
package util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    public static void show(Context context, String text, int length) {
        Toast.makeText(context, text, length).show();
    }
}
