// Stands in for a bounded cache; hands on to android.util.LruCache.
package caching;

import android.util.LruCache;

public final class CacheStore extends LruCache {
    public CacheStore(int maxSize) {
        super(maxSize);
    }
}
