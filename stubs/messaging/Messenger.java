// Stand-in for Flutter's binary messenger (the host engine is not here): what is sent on a channel goes to the Dart side.
package messaging;

public interface Messenger {
    void send(String channel, String method, Object arguments);
}
