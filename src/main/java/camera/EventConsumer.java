package camera;

public interface EventConsumer {
    /**
     * Gets each event that an ActiveObserver hands on.
     */
    void accept(Object event);
}
