/*
 * Lists the formats a cached composition can take, each with the extension its file names get.
 */
package app.delegate;

/**
 * The formats a composition is cached in, each with its file extension.
 */
public enum FileFormat {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String extension;

    FileFormat(String extension) {
        this.extension = extension;
    }
}
