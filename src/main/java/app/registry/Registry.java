package app.registry;

import app.activity.ActivityHolder;

// A registry that belongs to an activity once the activity takes it.
public class Registry {
    /**
     * Null until a RegistryTask runs; after that it is the activity that took the registry.
     */
    public ActivityHolder owner;
}
