package K4;

/** Starts and stops the events of an event channel. */
public interface i_2 {
    void onListen(Object arguments, g_2 events);

    void onCancel(Object arguments);
}
