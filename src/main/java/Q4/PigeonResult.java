package Q4;

import java.util.ArrayList;

/** Result of a pigeon call: a reply list on success, an error otherwise. */
public interface PigeonResult {
    void j(ArrayList<Object> list);

    void A(FlutterError error);
}
