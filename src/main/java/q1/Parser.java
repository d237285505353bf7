package q1;

import android.net.Uri;
import java.io.IOException;

/** Parses what is read from a uri. */
public interface Parser<T> {
    /**
     * May throw IOException while reading.
     */
    T s(Uri uri, U0.ParserInput input) throws IOException;
}
