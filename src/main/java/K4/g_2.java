package K4;

/** Takes the events of a stream. */
public interface g_2 {
    void a(Object event);
}
