package plugin;

import java.io.File;
import messages.ReplyCallback;

/** Where a capture is saved, and the reply that gets its outcome. */
public class OutputCallback {
    public final File target;
    /**
     * Reply that receives the outcome of saving to target.
     */
    public final ReplyCallback state;

    public OutputCallback(File target, ReplyCallback state) {
        this.target = target;
        this.state = state;
    }
}
