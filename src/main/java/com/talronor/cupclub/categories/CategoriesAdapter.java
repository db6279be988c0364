/*
 * Shows game categories in sorted order, each with a favourite flag, and lets the user flip a flag
 * by tapping its row. setGameCategories keeps the given map, builds a sorted key list that fixes
 * row order, and reports whether any flag is set. Each tap changes that same map in place and
 * reports again through the ItemMarked listener. getFavourites hands back the live map, so callers
 * see every toggle made so far.
 */
package com.talronor.cupclub.categories;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.images.GlideImageManager;
import com.talronor.cupclub.images.ImageManager;
import com.talronor.proxyapi.data.response.GameCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder> {
    public static final String TAG = CategoriesAdapter.class.getSimpleName();
    @Bean(GlideImageManager.class)
    ImageManager imageManager;
    private List<GameCategory> gameCategories;
    /**
     * Kept by reference from setGameCategories and changed by taps; every key must map to a
     * non-null Boolean, because the values read from it are unboxed.
     */
    private Map<GameCategory, Boolean> gameCategoriesHashMap;
    private ItemMarked listener;

    /**
     * Rows follow the sorted key list, not the map's order: keys B, A, C show as A, B, C. The
     * listener must be set before this call, because checkItemsMarked calls it at once.
     */
    void setGameCategories(HashMap<GameCategory, Boolean> gameCategories) {
        this.gameCategoriesHashMap = gameCategories;
        this.gameCategories = new ArrayList<>();
        this.gameCategories.addAll(gameCategories.keySet());
        Collections.sort(this.gameCategories);
        checkItemsMarked();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        GameCategory category = gameCategories.get(position);
        holder.categoryName.setText(category.getName());
        imageManager.loadWithPlaceholderError(category.getIconDark(), R.drawable.travel_m, R.drawable.travel_m, holder.icon);
        holder.setIcon(gameCategoriesHashMap.get(category));

        holder.itemView.setOnClickListener(v -> {
            // Flips the stored flag in place, so true becomes false. The row icon is then redrawn
            // from the new value, and the listener is told whether any flag is still set.
            gameCategoriesHashMap.put(category, !gameCategoriesHashMap.get(category));
            holder.setIcon(gameCategoriesHashMap.get(category));
            checkItemsMarked();
        });
    }

    /**
     * Calls exactly one listener method, chosen by whether any value in the map is true; with an
     * empty map none is, so onNoneItemsMarked fires.
     */
    private void checkItemsMarked() {
        if (areItemsMarked()) listener.onAtLeastOneItemMarked();
        else listener.onNoneItemsMarked();
    }

    private boolean areItemsMarked() {
        return gameCategoriesHashMap.containsValue(true);
    }

    @Override
    public int getItemCount() {
        return gameCategories.size();
    }

    public void setListener(ItemMarked listener) {
        this.listener = listener;
    }

    Map<GameCategory, Boolean> getFavourites() {
        return gameCategoriesHashMap;
    }

    interface ItemMarked {
        void onAtLeastOneItemMarked();

        void onNoneItemsMarked();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView categoryName;
        ImageView icon;
        ImageView isFavouriteIcon;

        CategoryViewHolder(View itemView) {
            super(itemView);
            categoryName = (TextView) itemView.findViewById(R.id.category_item_text);
            icon = (ImageView) itemView.findViewById(R.id.category_item_icon);
            isFavouriteIcon = (ImageView) itemView.findViewById(R.id.category_item_favourite_icon);
        }

        public void setIcon(boolean favourite) {
            isFavouriteIcon.setImageResource(favourite ? R.drawable.hearth_fill : R.drawable.hearth_outline);

        }
    }
}
