package K4;

/** A named event channel with its stream handler. */
public class j {
    public final String name;
    public i_2 handler;

    public j(String name) {
        this.name = name;
    }

    public void a(i_2 handler) {
        this.handler = handler;
    }
}
