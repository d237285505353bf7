package encoding;

import pipeline.OutputConfig;

/** The mime type chosen for a recording, and the device profile that matches it (null when none does). */
public final class ConfigMatch {
    public final String name;
    public final OutputConfig output;

    /**
     * output is null when no profile matched, so callers must handle a null output.
     */
    public ConfigMatch(String name, OutputConfig output) {
        this.name = name;
        this.output = output;
    }
}
