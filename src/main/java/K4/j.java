package K4;

/** An event channel with its stream handler. */
public class j {
    public i_2 handler;

    public void a(i_2 handler) {
        this.handler = handler;
    }
}
