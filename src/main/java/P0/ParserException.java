package P0;

/** Malformed input. */
public class ParserException extends Exception {
    public ParserException(String message) {
        super(message);
    }
}
