package K4;

/** The JSON method codec (text input channel). */
public final class JSONMethodCodec {
    /**
     * One shared instance; the private constructor blocks others.
     */
    public static final JSONMethodCodec a = new JSONMethodCodec();

    private JSONMethodCodec() {
    }
}
