package i1;

/** The load of one track of a period. */
public class q_2 {
    public final v_2 a;
    public final Loader b = new Loader();
    public final r_2 c;
    public final int d;
    public final Object e;

    public q_2(r_2 period, v_2 track, int index, Object channelFactory) {
        c = period;
        a = track;
        d = index;
        e = channelFactory;
    }
}
