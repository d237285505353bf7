package app.registry;

import app.activity.ActivityHolder;

// Queued on an activity: when it runs, the registry is bound to that activity.
public final class RegistryTask implements Runnable {
    private final Registry registry;
    private final ActivityHolder holder;

    public RegistryTask(Registry registry, ActivityHolder holder) {
        this.registry = registry;
        this.holder = holder;
    }

    @Override
    public void run() {
        // The binding happens when the task runs, not when it is queued; until then owner keeps
        // its old value.
        registry.owner = holder;
    }
}
