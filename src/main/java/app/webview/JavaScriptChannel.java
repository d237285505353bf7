package app.webview;

// A JavaScript channel of a WebView; the messages that pages post on it go to the Dart side.
public class JavaScriptChannel {
    public final WebViewHolder registrar;
    public final String channelName;

    /**
     * The name is fixed, so the channel keeps one identity on the Dart side.
     */
    public JavaScriptChannel(WebViewHolder registrar, String channelName) {
        this.registrar = registrar;
        this.channelName = channelName;
    }

    // The Dart side knows the channel by its name.
    @Override
    public String toString() {
        return channelName;
    }
}
