package app.clicklisteners;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.ui.activity.DetailActivity;

/**
 * Shows the view again and saves a bitmap to the gallery
 */
public final class SaveBitmapTask implements Runnable {

    public final DetailActivity activity;
    public final View view;
    public final Bitmap bitmap;
    public final String title;

    public SaveBitmapTask(DetailActivity activity, View view, Bitmap bitmap, String title) {
        this.activity = activity;
        this.view = view;
        this.bitmap = bitmap;
        this.title = title;
    }

    /**
     * The view is made visible before the save, so it returns even if insertImage throws. The
     * image title is read from the activity's piece at run time, and this.title is the description.
     */
    @Override
    public final void run() {
        final DetailActivity activity = this.activity;
        this.view.setVisibility(View.VISIBLE);
        MediaStore.Images.Media.insertImage(activity.getContentResolver(), this.bitmap, activity.piece.title, this.title);
        Toast.makeText(activity, R.string.image_saved, Toast.LENGTH_SHORT).show();
    }
}
