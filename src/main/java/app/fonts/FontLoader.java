package app.fonts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

import app.widgets.FontCallback;

/**
 * Loads font resources and reports the outcome to a callback.
 */
public final class FontLoader {
    /** Failure reason when the resource is not a loadable font. */
    public static final int FAIL_REASON_FONT_LOAD_ERROR = -3;

    /**
     * Resolves the resource into value and loads it in the given style. With cachedOnly a font that
     * is not already loaded is not loaded now. Returns null when nothing was loaded.
     */
    public static Typeface load(Context context, int id, TypedValue value, int style, FontCallback callback, boolean fromLayout, boolean cachedOnly) {
        Resources resources = context.getResources();
        resources.getValue(id, value, true);
        Typeface typeface = null;
        if (!cachedOnly && value.string != null && value.string.toString().startsWith("res/")) {
            try {
                typeface = Typeface.create(resources.getFont(id), style);
            } catch (Resources.NotFoundException e) {
                typeface = null;
            }
        }
        if (callback != null) {
            if (typeface != null) {
                callback.onFontRetrieved(typeface, true);
            } else {
                callback.onFontRetrievalFailed(FAIL_REASON_FONT_LOAD_ERROR);
            }
        }
        return typeface;
    }
}
