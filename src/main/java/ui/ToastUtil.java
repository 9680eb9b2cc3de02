package ui;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class ToastUtil {
    /** A result that is already complete with the given value. */
    public static Future immediate(Object value) {
        return CompletableFuture.completedFuture(value);
    }
}
