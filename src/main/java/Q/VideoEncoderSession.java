package Q;

/** A video encoder session, as the recorder keeps it. */
public class VideoEncoderSession {
}
