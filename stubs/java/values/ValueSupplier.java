// Stands in for a supplier of one value.
package values;

public interface ValueSupplier {
    Object get();
}
