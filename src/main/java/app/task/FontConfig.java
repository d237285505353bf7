package app.task;

/** The emoji font provider that was found on this device, with the loader that reads its font. */
public final class FontConfig {
    /**
     * Fixed at construction; it reads this provider's font.
     */
    public final FontMetadataLoader loader;

    public FontConfig(FontMetadataLoader loader) {
        this.loader = loader;
    }
}
