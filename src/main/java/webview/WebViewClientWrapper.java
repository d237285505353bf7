package webview;

import android.webkit.WebViewClient;
import app.webview.WebViewHolder;

/** The native WebViewClient whose callbacks are reported to its Dart counterpart through the registrar. */
public class WebViewClientWrapper extends WebViewClient {
    /**
     * Callbacks go out through this holder, fixed at construction.
     */
    public final WebViewHolder holder;

    public WebViewClientWrapper(WebViewHolder holder) {
        this.holder = holder;
    }
}
