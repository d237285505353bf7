package K4;

/** The result of a method call. */
public interface MethodResult {
}
