package K4;

/** Starts and stops the events of an event channel. */
public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel(Object arguments);
}
