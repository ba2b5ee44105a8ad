package rd;

import com.daldaro.hotgossip.database.model.Piece;

import java.util.List;

/** The favorites changed; favorites is the new list, or null when only a refresh is asked for. */
public final class FavoritesUpdatedEvent {
    public final List<Piece> favorites;

    public FavoritesUpdatedEvent(List<Piece> favorites) {
        // The given list is stored as it is, not copied.
        this.favorites = favorites;
    }
}
