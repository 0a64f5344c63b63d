// Stands in for Kotlin's ArrayDeque of back-stack entries.
package collections;

import java.util.ArrayDeque;

public final class EntryDeque extends ArrayDeque {
}
