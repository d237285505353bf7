package app.core;

public interface KeyEventCallback {
    /**
     * Gets the framework's reply for one key event.
     */
    void onHandled(boolean handled);
}
