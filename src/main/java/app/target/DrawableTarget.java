/*
 * Declares what an image request draws into: callers size it through a SizeCallback, attach and
 * read its Request, then set a placeholder, result, error drawable or raw resource, and lifecycle
 * events arrive through LifecycleListener.
 */
package app.target;

import android.graphics.drawable.Drawable;

import monitor.LifecycleListener;

import request.Request;
import request.SizeCallback;

public interface DrawableTarget extends LifecycleListener {

    void getSize(final SizeCallback callback);
    void removeCallback(final SizeCallback callback);
    void setRequest(final Request request);
    Request getRequest();
    void setPlaceholder(final Drawable placeholder);
    void setResult(final Drawable result);
    void setError(final Drawable errorDrawable);
    void setResource(final Object resource);

}
