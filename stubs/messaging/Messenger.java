// Stand-in for Flutter's binary messenger (the host engine is not here): what is sent on a channel goes to the Dart side.
package messaging;

public interface Messenger {
    void send(String channel, String method, Object arguments);

    // What the Dart side sends on this channel goes to the handler.
    void setMessageHandler(String channel, Object handler);
}
