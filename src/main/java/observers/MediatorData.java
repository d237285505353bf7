package observers;

import androidx.lifecycle.A_2;
import androidx.lifecycle.B_2;
import androidx.lifecycle.Observer;
import java.util.HashMap;
import java.util.Map;

/** A live data fed by other live data; its sources are observed only while it has observers. */
public class MediatorData extends B_2 {
    public final Map<B_2, A_2> sources = new HashMap<>();

    @Override
    public void e(Observer observer) {
        super.e(observer);
        if (activeCount == 1) {
            for (A_2 source : sources.values()) {
                source.a.e(source);
            }
        }
    }

    @Override
    public void i(Observer observer) {
        super.i(observer);
        if (activeCount == 0) {
            for (A_2 source : sources.values()) {
                source.a.i(source);
            }
        }
    }
}
