package app.util;

// Something that has a current index.
public interface IndexSource {
    /**
     * Implementations decide what the index counts; no range is implied.
     */
    int getIndex();
}
