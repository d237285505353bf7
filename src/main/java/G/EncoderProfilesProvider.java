package G;

/** Encoder profiles for each quality. */
public interface EncoderProfilesProvider {
    EncoderProfilesProxy m(int quality);

    boolean t(int quality);
}
