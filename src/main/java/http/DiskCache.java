package http;

import java.io.File;

import okhttp3.Cache;

/* A response cache in a folder, up to maxSize bytes. */
public final class DiskCache {
    public final Cache cache;

    public DiskCache(File directory, long maxSize) {
        cache = new Cache(directory, maxSize);
    }
}
