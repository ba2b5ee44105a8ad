/*
 * A Collection that can also be iterated through ORMLite's closeable iteration.
 */
package pc;

import com.j256.ormlite.dao.CloseableIterable;

import java.util.Collection;

public interface k_2<T> extends Collection<T>, CloseableIterable<T> {}
