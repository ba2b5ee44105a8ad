/*
 * Case-insensitive substring test on an Entity's name, used by the non-exact branch of search;
 * both sides are lowercased with the default locale.
 */
package app.entity;

import com.daldaro.hotgossip.database.model.Entity;

import java.util.function.Predicate;

public final class NameContainsPredicate implements Predicate {
    public final String query;

    public NameContainsPredicate(String contains) {
        this.query = contains;
    }

    @Override
    public final boolean test(Object obj) {
        return ((Entity) obj).name.toLowerCase().contains(this.query.toLowerCase());
    }

}
