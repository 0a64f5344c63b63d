// Stands in for emoji2's per-span processing callback.
package emoji;

public interface SpanProcessor {
    boolean handleSpan(CharSequence text, int start, int end, MetadataHolder holder);
}
