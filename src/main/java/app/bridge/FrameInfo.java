package app.bridge;

// What a surface request reports to its provider when it gives a surface back unused.
public final class FrameInfo {
}
