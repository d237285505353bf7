package app.activity;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

// An activity and the tasks queued to run once it is ready.
public class ActivityHolder {
    public final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();
}
