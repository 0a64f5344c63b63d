// Stands in for Glide's Request.
package request;

public interface Request {
}
