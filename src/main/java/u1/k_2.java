package u1;

import java.io.EOFException;

/** Input over bytes in memory: length c, read position d. */
public class k_2 {
    public final long c;
    public final long d;
    private final byte[] data;

    public k_2(byte[] data, long position) {
        this.data = data;
        c = data.length;
        d = position;
    }

    /** Copies length bytes from the read position without moving it; false at the end when allowed. */
    public boolean v(byte[] target, int offset, int length, boolean allowEnd) throws EOFException {
        if (d + length > c) {
            if (allowEnd) {
                return false;
            }
            throw new EOFException();
        }
        System.arraycopy(data, (int) d, target, offset, length);
        return true;
    }
}
