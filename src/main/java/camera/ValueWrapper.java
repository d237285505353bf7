package camera;

/** The envelope a camera live data holds around its current value. */
public class ValueWrapper {
    /**
     * Fixed at construction; a new value needs a new wrapper.
     */
    public final ObservedValue value;

    public ValueWrapper(ObservedValue value) {
        this.value = value;
    }
}
