package app.core;

/**
 * A host API takes its callbacks and its listener separately, and each can be set on its own.
 */
public interface HostApi {
    void setApiCallbacks(ApiCallbacks callbacks);

    void setApiListener(ApiListener listener);
}
