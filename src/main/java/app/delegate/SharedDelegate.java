/*
 * A single delegate whose target is read as whatever its role needs; here it serves as the cache
 * directory. cacheDir makes sure that directory exists, and writeTempFile streams bytes into it
 * under a name built by fileNameFor. Every write goes through cacheDir first, so the directory is
 * recreated if something removed it.
 */
package app.delegate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import widget.ToolbarMenuListener;

/**
 * One class serves several roles, picked by target: an ActionBarHost for the toolbar's menu
 * listener, the cache directory (a File) for composition caching, or the InitializerEntry[] of a
 * built initializer set.
 */
public final class SharedDelegate implements ToolbarMenuListener {
    /**
     * The type depends on the role; cacheDir casts it to File and throws ClassCastException for
     * any other role.
     */
    public final Object target;

    public SharedDelegate(Object target) {
        this.target = target;
    }

    /** The cache directory, made if missing (a plain file in its place is deleted first). */
    public File cacheDir() {
        File dir = (File) target;
        if (dir.isFile()) {
            dir.delete();
        }
        dir.mkdirs();
        return dir;
    }

    /** Copies the stream, which is then closed, into url's temp file in cacheDir(). */
    public File writeTempFile(String url, InputStream inputStream, FileFormat format) throws IOException {
        // The name is built with temp set, so the file ends in ".temp" after the format's
        // extension.
        File file = new File(cacheDir(), fileNameFor(url, format, true));
        // Both streams close even if a read or write fails; an existing file of that name is
        // overwritten.
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }

    /**
     * "lottie_cache_", the url's letters, digits and underscores, then the format's extension,
     * with ".temp" after it for a temp file: "https://a.b/x.json" gives
     * "lottie_cache_httpsabxjson.json".
     */
    public static String fileNameFor(String url, FileFormat format, boolean temp) {
        // \W matches everything outside ASCII letters, digits and underscore, so non-ASCII letters
        // are dropped too, and URLs that differ only in such characters, like "a/b" and "a.b",
        // share one name.
        return "lottie_cache_" + url.replaceAll("\\W+", "") + format.extension + (temp ? ".temp" : "");
    }
}
