/*
 * Row holder that ChannelAdapter creates for kind 14 rows.
 */
package adapter;

import android.view.View;

public class CategoryHolder extends ItemHolder {
    public CategoryHolder(View view) {
        super(view);
    }
}
