// Stands in for the exception thrown for an element of the wrong kind.
package errors;

public final class InvalidElementException extends RuntimeException {
    public InvalidElementException(String message) {
        super(message);
    }
}
