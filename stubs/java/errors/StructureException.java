// Stands in for the exception thrown for an unexpected recursive node structure.
package errors;

public final class StructureException extends RuntimeException {
    public StructureException(String message) {
        super(message);
    }
}
