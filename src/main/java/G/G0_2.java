package G;

import java.util.ArrayList;
import java.util.List;

/** Collects the session configs of use cases into one session. */
public class G0_2 {
    public final List<H0_2> b = new ArrayList<>();

    public void a(H0_2 config) {
        b.add(config);
    }
}
