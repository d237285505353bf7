package fragments;

import java.util.ArrayList;
import java.util.List;

/** A fragment operation whose view transition is running; it completes when its last effect ends. */
public final class TransitionOperation {
    public final List<TransitionEffect> effects = new ArrayList<>();
    public boolean complete;

    public void completeEffect(TransitionEffect effect) {
        if (effects.remove(effect) && effects.isEmpty()) {
            complete = true;
        }
    }
}
