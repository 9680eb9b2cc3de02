package ui;

import android.content.Context;
import android.content.ContextWrapper;

/* The application context, for work that outlives a screen. */
public final class ApplicationHolder extends ContextWrapper {
    public ApplicationHolder(Context context) {
        super(context.getApplicationContext());
    }
}
