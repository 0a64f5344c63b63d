// Stands in for Glide's SizeReadyCallback.
package request;

public interface SizeCallback {
}
