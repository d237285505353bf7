package output;

/** The result of saving a capture to its file. */
public final class ImageFile {
}
