package listener;

/**
 * Marker type with no methods.
 */
public interface ScoListener {
}
