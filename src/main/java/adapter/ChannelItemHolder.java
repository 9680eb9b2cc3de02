/*
 * Row holder that ChannelAdapter creates for kind 12 rows.
 */
package adapter;

import android.view.View;

public class ChannelItemHolder extends ItemHolder {
    public ChannelItemHolder(View view) {
        super(view);
    }
}
