package app.encoders;

import java.util.AbstractList;

/**
 * A list that cannot be changed: AbstractList throws on every change.
 */
public abstract class AbstractImmutableList extends AbstractList {
}
