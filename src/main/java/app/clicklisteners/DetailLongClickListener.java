/*
 * Returns true, consuming every long click so no default long-press handling runs.
 */
package app.clicklisteners;

import android.view.View;

public final class DetailLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
