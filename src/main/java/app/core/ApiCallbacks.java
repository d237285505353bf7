package app.core;

/** Callbacks a host API calls back into. */
public interface ApiCallbacks {
}
