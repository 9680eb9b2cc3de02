package callback;

import java.util.ArrayList;

/* What a category loader tells its screen: loading started, then the list and whether it loaded. */
public interface CategoryCallback {
    void showLoading();

    void showFilterResults(ArrayList list, boolean isOk);
}
