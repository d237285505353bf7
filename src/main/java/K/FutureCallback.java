package K;

/** Told how a future ended. */
public interface FutureCallback<V> {
    void onSuccess(V result);

    void onFailure(Throwable error);
}
