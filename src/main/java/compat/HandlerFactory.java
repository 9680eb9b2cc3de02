package compat;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    /** A Handler whose messages are asynchronous (API 28+). */
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
