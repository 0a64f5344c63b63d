// Stands in for a pooled cache entry: its key and value.
package pool;

public final class PooledEntry {
    public Object key;
    public Object value;
}
