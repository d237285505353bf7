package Q;

/** What is known of a video stream. */
public class VideoEncoderSession {
}
