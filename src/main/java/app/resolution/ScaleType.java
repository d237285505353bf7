package app.resolution;

/** How a preview is scaled into its view. */
public enum ScaleType {
    /**
     * The only constant, so any non-null scale type is this one.
     */
    DEFAULT
}
