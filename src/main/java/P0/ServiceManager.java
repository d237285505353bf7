package P0;

/** Service-status manager handed to the permission handler. */
public class ServiceManager {
}
