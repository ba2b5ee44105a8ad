/*
 * A full-screen dialog that shows one piece's picture and has a download button. The analytics
 * tracker and the piece are kept in public fields, so the click listener that is handed this
 * dialog can reach them.
 */
package app.screens;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.database.model.Piece;
import com.squareup.picasso.Picasso;

import analytics.AnalyticsTracker;
import app.clicklisteners.MenuActionClickListener;

/** A piece's picture, full screen, with "download" to keep it in the device's pictures. */
public class ImagePreview extends Dialog {
    public final AnalyticsTracker analytics;
    public final Piece piece;
    public final ImageView imageView;

    /**
     * The layout has to contain preview_image and download, because both are looked up right after
     * setContentView.
     */
    public ImagePreview(Context context, Piece piece) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.piece = piece;
        analytics = AnalyticsTracker.getInstance(context);
        setContentView(R.layout.image_preview);
        imageView = findViewById(R.id.preview_image);
        findViewById(R.id.download).setOnClickListener(new MenuActionClickListener(2, this));
        // With no picture URL, nothing is loaded and the image view stays empty.
        if (piece.getImageURL(true) != null) {
            Picasso.get().load(piece.getImageURL(true)).into(imageView);
        }
    }
}
