package app.player;

// The playback thread's side of the player, which hands messages to other threads.
public class MessageDispatcher {
}
