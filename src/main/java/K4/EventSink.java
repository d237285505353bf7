package K4;

/** Takes the events of a stream. */
public interface EventSink {
    void a(Object event);
}
