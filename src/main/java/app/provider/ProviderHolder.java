package app.provider;

import app.container.ProviderContainer;

// A camera provider and the container of the camera manager it uses.
public class ProviderHolder {
    /**
     * Fixed for the holder's life; the container holds the camera manager.
     */
    public final ProviderContainer container;

    public ProviderHolder(ProviderContainer container) {
        this.container = container;
    }
}
