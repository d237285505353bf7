package app.timeline;

// A period looked up in a timeline: its offset from the start of its window.
public class PeriodHolder {
    /**
     * Written by Timeline.getPeriod; it holds the last period looked up.
     */
    public long offsetUs;
}
