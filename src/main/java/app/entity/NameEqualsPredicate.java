/*
 * Matches an Entity whose name equals the stored string, ignoring case; findByExactName keeps a
 * result only when exactly one entity matches.
 */
package app.entity;

import com.daldaro.hotgossip.database.model.Entity;

import java.util.function.Predicate;

public final class NameEqualsPredicate implements Predicate {
    public final String name;
    public NameEqualsPredicate(String str) {
        this.name = str;
    }

    @Override
    public final boolean test(Object obj) {
        return ((Entity) obj).name.equalsIgnoreCase(this.name);
    }
}
