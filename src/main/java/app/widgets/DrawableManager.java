package app.widgets;

import app.drawables.DrawableLoader;

/**
 * The app-wide drawable manager; callers lock it while using its loader.
 */
public final class DrawableManager {
    private static DrawableManager instance;
    public final DrawableLoader manager = new DrawableLoader();

    public static synchronized DrawableManager get() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }
}
