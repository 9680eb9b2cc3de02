package workfuture;

import java.util.concurrent.CompletableFuture;

// A future completed from outside with a value or a failure.
public final class SettableResult extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable e) {
        return completeExceptionally(e);
    }
}
