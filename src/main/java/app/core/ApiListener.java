package app.core;

/** A listener a host API notifies. */
public interface ApiListener {
}
