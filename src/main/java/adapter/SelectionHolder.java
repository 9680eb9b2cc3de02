/*
 * Row holder that ChannelAdapter creates for kind 16 rows.
 */
package adapter;

import android.view.View;

public class SelectionHolder extends ItemHolder {
    public SelectionHolder(View view) {
        super(view);
    }
}
