package app.webview;

import app.connection.ConnectionHolder;

// The registrar of the WebView pigeon APIs and its connection to the Dart side.
public class WebViewHolder {
    /**
     * Fixed for the registrar's life; this is its one link to the Dart side.
     */
    public final ConnectionHolder connection;

    public WebViewHolder(ConnectionHolder connection) {
        this.connection = connection;
    }
}
