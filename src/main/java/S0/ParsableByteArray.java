package S0;

/** Bytes read from position b up to limit c. */
public class ParsableByteArray {
    public byte[] a = new byte[0];
    public int b;
    public int c;

    /** Bytes left. */
    public int a() {
        return c - b;
    }

    public int u() {
        // Masking gives 0 to 255 instead of a negative value. Callers check a() first, because
        // reading past c is not caught here.
        return a[b++] & 0xFF;
    }

    public int A() {
        // Big-endian: bytes 0x12, 0x34 give 0x1234 = 4660.
        return (u() << 8) | u();
    }

    /** Empties it for size bytes, growing the array when needed. */
    public void D(int size) {
        if (a.length < size) {
            // Old contents are not kept when it grows.
            a = new byte[size];
        }
        b = 0;
        c = size;
    }

    public void E(int size, byte[] data) {
        a = data;
        b = 0;
        c = size;
    }

    public void G(int position) {
        b = position;
    }

    public void H(int count) {
        b += count;
    }
}
