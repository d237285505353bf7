package s1;

import java.util.HashMap;

/** a: camera id to its supported surface combinations (u.x0_2). */
public class a_2 {
    public final Object a;

    public a_2(HashMap<String, u.x0_2> combinations) {
        a = combinations;
    }
}
