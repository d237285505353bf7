package app.output;

// A request from a video output for the surface it should draw into.
public class SurfaceRequest {
}
