package app.bridge;

// What a surface request reports to its provider when it gives a surface back.
public final class FrameInfo {
    // 1: the request was already served, so this surface was never used.
    public final int code;

    public FrameInfo(int code) {
        this.code = code;
    }
}
