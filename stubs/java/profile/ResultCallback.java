// Stands in for profileinstaller's result callback.
package profile;

public interface ResultCallback {
    void onResultReceived(int resultCode, Object data);
}
