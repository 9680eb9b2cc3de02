/*
 * Row holder that ChannelAdapter creates for kind 7 rows.
 */
package adapter;

import android.view.View;

public class VodHolder extends ItemHolder {
    public VodHolder(View view) {
        super(view);
    }
}
