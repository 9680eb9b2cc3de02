package adload;

import android.os.Bundle;

// An ad request: the targeting extras handed to the loaders.
public final class LoadRequest {
    public final Bundle request;

    public LoadRequest(Bundle request) {
        this.request = request;
    }
}
