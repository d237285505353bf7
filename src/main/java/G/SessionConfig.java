package G;

/** A use case's session config. */
public class SessionConfig {
}
