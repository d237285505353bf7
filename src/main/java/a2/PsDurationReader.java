package a2;

import S0.ParsableByteArray;

public final class PsDurationReader {
    private PsDurationReader() {
    }

    /**
     * The 33-bit system clock reference of the MPEG-2 pack header at the read position (not moved),
     * or -9223372036854775807 when the bytes are too few or the marker bits are wrong.
     */
    public static long c(ParsableByteArray buffer) {
        // Needs six bytes, because the reference occupies bytes 0 to 5 from the read position.
        if (buffer.a() < 6) {
            return -9223372036854775807L;
        }
        byte[] d = buffer.a;
        int p = buffer.b;
        // Checks the fixed marker bits of the pack header. Any mismatch means no valid reference
        // is here.
        if ((d[p] & 0xC4) != 0x44 || (d[p + 2] & 0x04) != 0x04 || (d[p + 4] & 0x04) != 0x04 || (d[p + 5] & 0x01) != 0x01) {
            return -9223372036854775807L;
        }
        // Joins the value around the marker bits: bits 32-30 come from byte 0, bits 29-15 from
        // bytes 0-2, and bits 14-0 from bytes 2-4.
        return ((d[p] & 0x38L) >> 3) << 30 | (d[p] & 0x03L) << 28 | (d[p + 1] & 0xFFL) << 20
                | ((d[p + 2] & 0xF8L) >> 3) << 15 | (d[p + 2] & 0x03L) << 13 | (d[p + 3] & 0xFFL) << 5
                | (d[p + 4] & 0xF8L) >> 3;
    }
}
