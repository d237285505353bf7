package B3;

import java.util.AbstractCollection;

/** A collection that does not change. */
public abstract class ImmutableCollection extends AbstractCollection<Object> {
}
