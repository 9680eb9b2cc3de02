package app.colors;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Loads colour resources (plain colours and colour selectors) with the context's theme.
 */
public final class ColorLoader {
    public static ColorStateList getColorStateList(Context context, int id) {
        return context.getColorStateList(id);
    }
}
