// Stands in for an animator's property setter, sized by maxSize.
package properties;

public final class PropertySetter {
    public final int maxSize;

    public PropertySetter(int maxSize) {
        this.maxSize = maxSize;
    }
}
