package q1;

import android.net.Uri;
import java.io.IOException;

/** Parses what is read from a uri. */
public interface q_2<T> {
    T s(Uri uri, U0.j input) throws IOException;
}
