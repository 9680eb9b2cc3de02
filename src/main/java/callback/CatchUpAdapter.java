package callback;

import java.util.ArrayList;

/* Receives a guide fetch's progress: loading starts, then the listings arrive. */
public interface CatchUpAdapter {
    void showLoading();

    void showEpgData(ArrayList list);
}
