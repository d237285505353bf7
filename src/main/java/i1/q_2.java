package i1;

/** The load of one track of a period. */
public class q_2 {
    public final v_2 a;
    public final Loader b = new Loader();

    public q_2(r_2 period, v_2 track, int index, Object channelFactory) {
        a = track;
    }
}
