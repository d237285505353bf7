package u1;

/** Binary-search seeker over timestamps. */
public interface TimestampSeeker {
    /**
     * Returns d when the searched range holds no timestamp.
     */
    TimestampSearchResult w(ExtractorInput input, long targetTimestamp);

    /** The seek is finished. */
    void u();
}
