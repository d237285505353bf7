package camera;

import bridge.CameraException;

/**
 * A delayed step of one focus and metering request. Kind 0 ends the wait for focus as not focused; kind 1
 * cancels the metering. It does nothing once a newer request has bumped the sequence.
 */
public final class FocusTimeout implements Runnable {
    private final int kind;
    private final long sequence;
    private final FocusMeter meter;

    public FocusTimeout(int kind, long sequence, FocusMeter meter) {
        this.kind = kind;
        this.sequence = sequence;
        this.meter = meter;
    }

    @Override
    public void run() {
        FocusMeter fm = meter;
        // The sequence has changed, so this timer belongs to an older request and must not touch
        // the current state.
        if (sequence != fm.sequence) {
            return;
        }
        // Kind 0 reports "not focused" as a false result, not an error, and the regions stay in
        // place.
        if (kind == 0) {
            fm.lockedAe = false;
            if (fm.pendingAf != null) {
                fm.pendingAf.success(Boolean.FALSE);
                // Cleared so that this request is completed only once here.
                fm.pendingAf = null;
            }
            return;
        }
        // Kind 1 removes the AF listener first, so no later AF result completes the request being
        // cancelled.
        fm.control.removeCallback(fm.afCallback);
        if (fm.pendingAf != null) {
            fm.pendingAf.error(new CameraException("Cancelled by cancelFocusAndMetering()"));
            fm.pendingAf = null;
        }
        fm.afRects = FocusMeter.EMPTY;
        fm.aeRects = FocusMeter.EMPTY;
        fm.awbRects = FocusMeter.EMPTY;
        fm.focusActive = false;
        // The cancel counts from its own session update, which this listener waits for.
        fm.aeCallback = new FocusCallback(fm, false, fm.control.now());
        fm.control.addCallback(fm.aeCallback);
    }
}
