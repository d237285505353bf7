package P2;

/** A work id: the work spec id and its generation. */
public final class j {
    public final String a;
    public final int b;

    public j(String workSpecId, int generation) {
        a = workSpecId;
        b = generation;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof j && ((j) o).a.equals(a) && ((j) o).b == b;
    }

    @Override
    public int hashCode() {
        return a.hashCode() * 31 + b;
    }
}
