/*
 * Holds a switch, a RecyclerView and a nested SearchBarBinding under a RelativeLayout root. No
 * bind method is declared, so the caller supplies the views and the already-bound header.
 */
package binding;

import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {

    public final Switch switchView;

    public final RecyclerView list;

    public final SearchBarBinding header;

    public SettingsBinding(RelativeLayout rootView, Switch switchView, RecyclerView list,
            SearchBarBinding header) {
        this.switchView = switchView;
        this.list = list;
        this.header = header;
    }
}
