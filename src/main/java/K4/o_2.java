package K4;

/** A method call: name and arguments. */
public class o_2 {
    public final String a;
    public final Object b;

    public o_2(String method, Object arguments) {
        a = method;
        b = arguments;
    }
}
