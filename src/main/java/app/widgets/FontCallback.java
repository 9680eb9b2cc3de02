package app.widgets;

import android.graphics.Typeface;

/**
 * Told when a font resource has loaded (z: it was resolved at once, while the caller waited) or
 * could not be loaded (with the reason).
 */
public abstract class FontCallback {
    public abstract void onFontRetrieved(Typeface typeface, boolean z);

    public abstract void onFontRetrievalFailed(int reason);
}
