/*
 * Shows pieces as small cards, each with a picture, title, source, time, a heart and a share
 * button. The owner fills the public pieces list. The RecyclerView asks onCreateViewHolder for
 * holders and hands each one its piece through bind. Each holder keeps the piece it last bound, so
 * the click listeners it set once can reach it. bindFavoriteState reads the favorite state from
 * PieceManager on every call, so calling it again redraws only the heart.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.database.model.Piece;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsTracker;
import app.clicklisteners.DispatchClickListener;
import app.clicklisteners.MiscClickListener;
import app.entity.PieceManager;

/**
 * A plain list of pieces in small cards: image, title, source and time, with the favorite heart
 * and share buttons.
 */
public class PieceListAdapter extends RecyclerView.Adapter<PieceListAdapter.ItemHolder> {
    public final Context context;
    public final PieceManager pieceManager;
    public final AnalyticsTracker analytics;
    /**
     * getItemCount and onBindViewHolder read this list directly, and the adapter sends no change
     * notices itself. Whoever replaces or edits it must notify the adapter.
     */
    public List<Piece> pieces = new ArrayList<>();

    public PieceListAdapter(Context context) {
        this.context = context;
        // Taken once here and read by every holder's bindFavoriteState.
        this.pieceManager = PieceManager.getInstance(context);
        this.analytics = AnalyticsTracker.getInstance(context);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; passing parent
        // still gives the card its layout params.
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.piece_card_small, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.bind(pieces.get(position));
    }

    @Override
    public int getItemCount() {
        return pieces.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public final PieceListAdapter adapter = PieceListAdapter.this;
        /**
         * Holders are reused, so this changes on each bind; listeners must read it at click time
         * and not keep an earlier value.
         */
        public Piece piece;
        public final TextView caption;
        public final TextView source;
        public final TextView date;
        public final ImageView photo;
        public final ImageButton favorite;

        public ItemHolder(View itemView) {
            super(itemView);
            caption = itemView.findViewById(R.id.caption);
            source = itemView.findViewById(R.id.source);
            date = itemView.findViewById(R.id.date);
            photo = itemView.findViewById(R.id.photo);
            favorite = itemView.findViewById(R.id.brush);
            // Both listeners are made once per holder and get the holder itself, not a piece.
            favorite.setOnClickListener(new DispatchClickListener(3, this));
            itemView.findViewById(R.id.share).setOnClickListener(new MiscClickListener(2, this));
            // Blocking a source belongs to the feeds, not to this list.
            itemView.findViewById(R.id.info).setVisibility(View.GONE);
        }

        public void bind(Piece piece) {
            this.piece = piece;
            caption.setText(piece.title);
            source.setText(piece.source);
            // With no updated time the text is cleared, so a reused card does not keep the last
            // piece's date; otherwise the date is medium style and the time is short style, in the
            // device locale.
            date.setText(piece.updated == null ? "" : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(piece.updated));
            String image = piece.getImageURL(false);
            // With no picture the drawable is cleared, so a reused card does not show the previous
            // piece's image.
            if (image != null) {
                Picasso.get().load(image).into(photo);
            } else {
                photo.setImageDrawable(null);
            }
            bindFavoriteState();
        }

        /**
         * For a favorite this sets the filled heart and the "remove" description; otherwise it
         * sets the outline heart and the "add" description.
         */
        public void bindFavoriteState() {
            boolean isFavorite = pieceManager.isFavorite(piece);
            favorite.setImageResource(isFavorite ? R.drawable.ic_favorite_black_24dp : R.drawable.ic_favorite_border_black_24dp);
            favorite.setContentDescription(context.getString(isFavorite ? R.string.remove_from_favorites : R.string.add_to_favorites));
        }
    }
}
