package app.drawables;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import app.widgets.DrawableManager;

/**
 * Loads drawable resources, keeping each one's constant state so later loads share it.
 */
public final class DrawableLoader {
    private final SparseArray<Drawable.ConstantState> states = new SparseArray<>();

    public static Drawable getDrawable(Context context, int id) {
        DrawableManager manager = DrawableManager.get();
        synchronized (manager) {
            return manager.manager.getDrawable(context, id, false);
        }
    }

    /**
     * A resource that cannot be found throws when failIfNotKnown is set and gives null otherwise.
     */
    public Drawable getDrawable(Context context, int id, boolean failIfNotKnown) {
        Drawable.ConstantState state = states.get(id);
        if (state != null) {
            return state.newDrawable(context.getResources(), context.getTheme());
        }
        Drawable drawable;
        try {
            drawable = context.getDrawable(id);
        } catch (Resources.NotFoundException e) {
            if (failIfNotKnown) {
                throw e;
            }
            return null;
        }
        if (drawable != null && drawable.getConstantState() != null) {
            states.put(id, drawable.getConstantState());
        }
        return drawable;
    }
}
