// Stands in for Navigation's NavGraph: its destinations by id.
package graphs;

import sparse.IndexedArray;

public final class GraphHolder {
    public final IndexedArray nodes = new IndexedArray();
}
