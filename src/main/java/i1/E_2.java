package i1;

import B3.I_2;
import java.util.Map;

/** A session description: attributes and media descriptions (i1.c_2). */
public class E_2 {
    public final Map<String, String> a;
    public final I_2 b;

    public E_2(Map<String, String> attributes, I_2 media) {
        a = attributes;
        b = media;
    }
}
