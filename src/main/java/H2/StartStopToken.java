package H2;

/** The token that starts and stops one work id. */
public class StartStopToken {
    public StartStopToken(P2.WorkGenerationalId id) {
    }
}
