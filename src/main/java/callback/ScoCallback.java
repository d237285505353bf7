package callback;

/**
 * It has no methods and only marks a type.
 */
public interface ScoCallback {
}
