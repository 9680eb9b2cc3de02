package app.tasks;

// Hears how an ad load ended.
public interface LoadCallback {
    void onAdFailedToLoad(int code, String message);
}
