// Stands in for Glide's asset and resource loaders: what each is built from.
package loader;

import android.content.res.AssetManager;
import android.content.res.Resources;

public final class ResourceLoader implements ModelLoader {
    public final Object source;
    public final int kind;
    public final Object delegate;

    /** An asset loader whose fetchers come from factory. */
    public ResourceLoader(AssetManager assets, int kind, FetcherFactory factory) {
        this.source = assets;
        this.kind = kind;
        this.delegate = factory;
    }

    /** A resource loader that hands resource uris on to uriLoader. */
    public ResourceLoader(Resources resources, ModelLoader uriLoader) {
        this.source = resources;
        this.kind = 0;
        this.delegate = uriLoader;
    }
}
