package app.player;

// State shared with the playback thread, guarded by this object's monitor.
public class PlayerPayload {
}
