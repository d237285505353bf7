package i1;

/** What the server told of the session. */
public class RtspHeaders {
}
