package K;

/** Told how a future ended. */
public interface c_2<V> {
    void onSuccess(V result);

    void onFailure(Throwable error);
}
