package U0;

import java.io.InputStream;

/** What a parser reads. */
public class j {
    public final InputStream a;

    public j(InputStream input) {
        a = input;
    }
}
