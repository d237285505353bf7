// Stand-in for Flutter's KeyboardManager (the embedder is not here): only its Responder, which key events go to.
package io.flutter.embedding.android;

public class KeyboardManager {
    public interface Responder {
    }
}
