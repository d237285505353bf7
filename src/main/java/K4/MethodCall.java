package K4;

/** A method call: name and arguments. */
public class MethodCall {
    public final String a;
    public final Object b;

    public MethodCall(String method, Object arguments) {
        a = method;
        b = arguments;
    }
}
