// Stands in for Glide's asset fetcher factory.
package loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.d_2;

public interface FetcherFactory {
    d_2 buildFetcher(AssetManager assets, String path);
}
