package P1;

/** App-settings manager handed to the permission handler. */
public class AppSettingsManager {
}
