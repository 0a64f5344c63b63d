// Stands in for Glide's asset path fetcher (built name i): an asset path and its kind.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public final class i implements d_2 {
    public final AssetManager assets;
    public final String path;
    public final int kind;

    public i(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
        this.kind = kind;
    }
}
