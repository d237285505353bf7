package a2;

public final class StartCodeReader {
    private StartCodeReader() {
    }

    /** The 4-byte big-endian value at position. */
    public static int a(int position, byte[] data) {
        // The caller ensures four bytes from position. For example, bytes 00 00 01 BA give
        // 0x000001BA.
        return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
    }
}
