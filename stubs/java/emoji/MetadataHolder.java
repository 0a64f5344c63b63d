// Stands in for emoji2's typeface emoji metadata: its flags.
package emoji;

public final class MetadataHolder {
    public int flags;
}
