// Stands in for Glide's data fetcher type (built name d_2).
package com.bumptech.glide.load.data;

public interface d_2 {
}
