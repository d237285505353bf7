package app.camera;

/** The Dart-side description of a camera. */
public final class CameraInfo {
}
