/*
 * Row holder that ChannelAdapter creates for kind 18 rows.
 */
package adapter;

import android.view.View;

public class LocalFileHolder extends ItemHolder {
    public LocalFileHolder(View view) {
        super(view);
    }
}
