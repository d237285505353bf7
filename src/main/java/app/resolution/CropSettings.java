package app.resolution;

/** The Dart-side crop settings of a preview. */
public final class CropSettings {
}
