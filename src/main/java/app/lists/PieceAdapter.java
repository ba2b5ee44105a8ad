/*
 * Lists the pieces a fragment passes in, in row_read_later rows. Each holder shows the title,
 * source and picture, and two marks whose look it reads from PieceManager on every bind. Tapping
 * the row logs the open and starts DetailActivity through the fragment. The heart flips the
 * favorite state in PieceManager and redraws itself. The read-later mark hands the holder to
 * ActionClickListener2. Holders keep their bound piece, so every handler acts on the row's current
 * piece.
 */
package app.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

import analytics.AnalyticsTracker;
import app.clicklisteners.ActionClickListener2;
import app.entity.PieceManager;

/**
 * The pieces kept for later. Each row opens its piece, and its marks keep it for later or let it
 * go, and make it a favorite or not. A piece let go keeps its row, so it can be kept again.
 */
public class PieceAdapter extends RecyclerView.Adapter<PieceAdapter.PieceHolder> {

    /** Told when a row's piece was kept for later or let go. */
    public interface Listener {
        /**
         * saved is true when the piece was just kept and false when it was let go.
         */
        void onSavedChanged(Piece piece, boolean saved);
    }

    public final PieceManager pieceManager;
    public final Context context;
    public final Fragment fragment;
    public final Listener listener;
    /**
     * The caller's own list, not a copy, so the caller's changes show here once the adapter is
     * notified.
     */
    public final List<Piece> pieces;

    public PieceAdapter(Fragment fragment, List<Piece> pieces, Listener listener) {
        this.fragment = fragment;
        // requireContext throws IllegalStateException when the fragment is not attached, so the
        // adapter must be built after attachment.
        this.context = fragment.requireContext();
        this.pieceManager = PieceManager.getInstance(context);
        this.pieces = pieces;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return pieces.size();
    }

    @Override
    public PieceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PieceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_read_later, parent, false));
    }

    @Override
    public void onBindViewHolder(PieceHolder holder, int position) {
        holder.bind(pieces.get(position));
    }

    public final class PieceHolder extends RecyclerView.ViewHolder {
        public final PieceAdapter adapter = PieceAdapter.this;
        public Piece piece;
        public final ImageView photo;
        public final TextView caption;
        public final TextView source;
        public final ImageButton favorite;
        public final ImageButton mark;

        public PieceHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.photo);
            caption = itemView.findViewById(R.id.caption);
            source = itemView.findViewById(R.id.source);
            favorite = itemView.findViewById(R.id.brush);
            mark = itemView.findViewById(R.id.mark);
            itemView.setOnClickListener(v -> open());
            // Reads the current state and writes its opposite, then redraws from PieceManager. For
            // example, a piece that is not a favorite becomes one and shows the filled heart with
            // "remove from favorites".
            favorite.setOnClickListener(v -> {
                pieceManager.setFavorite(piece, !pieceManager.isFavorite(piece));
                bindFavoriteState();
            });
            mark.setOnClickListener(new ActionClickListener2(1, this));
        }

        public void bind(Piece piece) {
            this.piece = piece;
            caption.setText(piece.title);
            source.setText(piece.source);
            // Cleared first, so a recycled row for a piece with no image shows none instead of the
            // last piece's picture.
            photo.setImageDrawable(null);
            if (piece.getImageURL(false) != null) {
                Picasso.get().load(piece.getImageURL(false)).into(photo);
            }
            // Both marks are redrawn on each bind, because the row may last have shown another
            // piece.
            bindState();
            bindFavoriteState();
        }

        public void open() {
            // Logged with "read_later" as the place, before the screen opens.
            AnalyticsTracker.getInstance(context).logPieceOpen(piece, "read_later");
            fragment.startActivity(DetailActivity.createIntent(context, piece.link, false, piece));
        }

        /** The read-later mark shows whether the piece is kept. */
        public void bindState() {
            // contains relies on Piece.equals and fetches the read-later list anew on each call.
            boolean saved = pieceManager.getReadLaterPieces().contains(piece);
            mark.setImageResource(saved ? R.drawable.ic_read_later_saved : R.drawable.ic_read_later);
            mark.setContentDescription(context.getString(saved ? R.string.read_later_remove : R.string.read_later_add));
        }

        public void bindFavoriteState() {
            boolean isFavorite = pieceManager.isFavorite(piece);
            favorite.setImageResource(isFavorite ? R.drawable.ic_favorite_black_24dp : R.drawable.ic_favorite_border_black_24dp);
            favorite.setContentDescription(context.getString(isFavorite ? R.string.remove_from_favorites : R.string.add_to_favorites));
        }
    }
}
