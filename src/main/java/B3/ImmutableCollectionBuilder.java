package B3;

public final class ImmutableCollectionBuilder {
    private ImmutableCollectionBuilder() {
    }

    /** Grows a capacity by half plus one, or to the next power of two above minCapacity - 1 if more is needed. */
    public static int e(int oldCapacity, int minCapacity) {
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            // For example, old 10 gives 16; min 40 gives highestOneBit(39) << 1 = 64.
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        // Overflowed values clamp to Integer.MAX_VALUE.
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
