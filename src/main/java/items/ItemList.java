package items;

/** The queue the analytics keep: a copy of an item collection, which later changes to that collection do not reach. */
public final class ItemList extends ItemCollection {
    private ItemList(ItemCollection source) {
        super(source.items);
    }

    public static ItemList copyOf(ItemCollection source) {
        // An ItemList is returned as it is, since its list cannot change.
        return source instanceof ItemList ? (ItemList) source : new ItemList(source);
    }
}
