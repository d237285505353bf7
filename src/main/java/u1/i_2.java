package u1;

/** Binary-search seeker over timestamps. */
public interface i_2 {
    h_2 w(k_2 input, long targetTimestamp);

    /** The seek is finished. */
    void u();
}
