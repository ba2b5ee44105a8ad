package itemclicks;

import android.view.View;

import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.ui.activity.SelectEntitiesActivity;

import app.entity.EntityManager;

/**
 * Click listener of a list item whose action is chosen by its type; type 3 is an entity cell of
 * the interests grid.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ItemClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any other type does nothing.
        switch (type) {
            case 3: {
                // The target must be the cell's view holder, or the cast throws
                // ClassCastException.
                SelectEntitiesActivity.EntityAdapter.EntityViewHolder holder = (SelectEntitiesActivity.EntityAdapter.EntityViewHolder) target;
                SelectEntitiesActivity activity = holder.adapter.activity;
                // While auto-select is on the list is disabled and cells pick nothing.
                if (!activity.binding.list.isEnabled()) {
                    return;
                }
                // A tap removes an interest, or adds the entity while fewer than 10 are chosen.
                EntityManager store = activity.entityStore;
                Entity entity = holder.entity;
                // Loaded first so the contains check sees the stored interests.
                store.ensureLoaded();
                if (store.interestIds.contains(entity.id)) {
                    // Boxed so remove takes the id as an element, never as an index.
                    store.interestIds.remove(Long.valueOf(entity.id));
                    store.interestEntities.remove(entity);
                    store.saveInterestIds();
                } else {
                    store.addInterestEntity(entity);
                }
                // Only this cell is redrawn, to show its new selection state.
                holder.adapter.notifyItemChanged(holder.getAdapterPosition());
                return;
            }
        }
    }
}
