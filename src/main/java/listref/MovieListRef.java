package listref;

import android.app.Activity;

import java.util.List;

/* A list adapter's listener: the screen that owns the list and the list itself. */
public class MovieListRef {
    public final Activity owner;
    public final List items;

    public MovieListRef(Activity owner, List items) {
        this.owner = owner;
        this.items = items;
    }
}
