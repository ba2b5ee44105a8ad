package gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.database.model.Piece;
import com.squareup.picasso.Picasso;

import analytics.AnalyticsTracker;
import app.clicklisteners.ClickActionListener;
import app.entity.PieceManager;
import app.screens.ImagePreview;

/**
 * A page of the gallery: the piece's picture and title. "Read more" opens the piece; a tap on the
 * picture shows it full size. The piece is found by the id in the arguments, so a page made again
 * by the pager finds it too; without it the page stays empty.
 */
public class GalleryFragment extends Fragment {
    /**
     * Key within the fragment's arguments; that Bundle is kept when the page is made again, unlike
     * fields.
     */
    public static final String ARG_NEWS_ID = "gallery.extra.news_id";

    public Piece piece;
    public AnalyticsTracker analytics;

    /**
     * Use this instead of the constructor, so the id is in the arguments the system keeps.
     */
    public static GalleryFragment newInstance(long newsId) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_NEWS_ID, newsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = AnalyticsTracker.getInstance(getContext());
        // requireArguments throws if no arguments were set; a missing id reads as 0. A piece left
        // null is handled in onViewCreated.
        piece = PieceManager.getInstance(getContext()).getPieceById(requireArguments().getLong(ARG_NEWS_ID));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the null check, so Read more responds even when no piece was found.
        view.findViewById(R.id.read_more).setOnClickListener(new ClickActionListener(1, this));
        if (piece == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.caption)).setText(piece.title);
        ImageView image = view.findViewById(R.id.gallery_image);
        // Without an image URL the view keeps what the layout gives it.
        if (piece.getImageURL(true) != null) {
            Picasso.get().load(piece.getImageURL(true)).into(image);
        }
        // piece is not null here, because of the early return above.
        image.setOnClickListener(v -> new ImagePreview(getContext(), piece).show());
    }
}
