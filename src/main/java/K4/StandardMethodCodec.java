package K4;

/** The standard method codec (platform views channel). */
public final class StandardMethodCodec {
    /**
     * One shared instance; the private constructor blocks others.
     */
    public static final StandardMethodCodec a = new StandardMethodCodec();

    private StandardMethodCodec() {
    }
}
