/*
 * Shows entities in row_entity cells, each with a name and a picture. The owner fills entities and
 * must notify the adapter itself. Each holder sets its click listener once and keeps the entity it
 * last bound, so a tap acts on the current entity.
 */
package app.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.database.model.Entity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.clicklisteners.DispatchClickListener2;
import presenter.BaseNewsPresenter;

/** Entities side by side: each a picture and a name; a tap searches for its news. */
public class BasePresenter extends BaseNewsPresenter {
    public final Context context;
    public List<Entity> entities = new ArrayList<>();

    public BasePresenter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, not the stored one.
        return new EntityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_entity, parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder returns an EntityHolder for every view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((EntityHolder) holder).bind(entities.get(position));
    }

    public class EntityHolder extends RecyclerView.ViewHolder {
        public final BasePresenter presenter = BasePresenter.this;
        public Entity entity;

        public EntityHolder(View itemView) {
            super(itemView);
            // The listener gets the holder, not an entity, so it reads entity at the moment of the
            // tap.
            itemView.setOnClickListener(new DispatchClickListener2(2, this));
        }

        public void bind(Entity entity) {
            this.entity = entity;
            ((TextView) itemView.findViewById(R.id.title_text)).setText(entity.name);
            // Only an entity with an image_url loads a picture.
            if (entity.image_url != null) {
                Picasso.get().load(entity.image_url).into((ImageView) itemView.findViewById(R.id.thumbnail));
            }
        }
    }
}
