// Stands in for Glide's connectivity monitor: a context and whether it is connected.
package monitor;

import android.content.Context;

public final class ContextMonitor {
    public final Context context;
    public boolean connected;

    public ContextMonitor(Context context, boolean connected) {
        this.context = context;
        this.connected = connected;
    }
}
