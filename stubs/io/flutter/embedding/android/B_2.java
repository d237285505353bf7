// Stand-in for Flutter's KeyboardManager.Responder (the embedder is not here): a responder that key events go to.
package io.flutter.embedding.android;

public interface B_2 {
}
