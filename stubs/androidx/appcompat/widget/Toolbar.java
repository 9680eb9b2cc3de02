// Stand-in for AppCompat's Toolbar: the framework toolbar with its menu view (D, whose W presents the overflow) and menu host (m0, whose F are the menu providers).
package androidx.appcompat.widget;

import android.content.Context;

import androidx.fragment.app.A_2;

import java.util.concurrent.CopyOnWriteArrayList;

import widget.OverflowPresenter;

public class Toolbar extends android.widget.Toolbar {
    public final MenuView D = new MenuView();
    public final MenuHost m0 = new MenuHost();

    public Toolbar(Context context) {
        super(context);
    }

    public static final class MenuView {
        public OverflowPresenter W;
    }

    public static final class MenuHost {
        public final CopyOnWriteArrayList<A_2> F = new CopyOnWriteArrayList<>();
    }
}
