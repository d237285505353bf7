package input;

import messaging.Messenger;

/** The text-input controller of a view: its current text and the session that sends it out. */
public final class InputController {
    /**
     * Starts empty; the session reads it again on every flush.
     */
    public String text = "";
    public final InputSession session;

    public InputController(Messenger messenger, int clientId) {
        session = new InputSession(this, messenger, clientId);
    }
}
