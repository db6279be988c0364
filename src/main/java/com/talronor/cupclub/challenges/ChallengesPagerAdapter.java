/*
 * Pager adapter that shows game categories as cards, cycling through the list over a fixed range
 * of pages. Each page inflates challenge_card, fills in the name and two icons, and wires the play
 * button to report the category id to the listener set by ChallengesFragment. setData replaces the
 * list and notifies the pager; with no categories the count is zero.
 */
package com.talronor.cupclub.challenges;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.images.GlideImageManager;
import com.talronor.cupclub.images.ImageManager;
import com.talronor.proxyapi.data.response.GameCategory;

import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
class ChallengesPagerAdapter extends PagerAdapter {

    /**
     * Added to the page position before taking the remainder. For example, with 3 categories, page
     * 0 maps to (0+500)%3 = 2 and page 1 maps to 0.
     */
    private static final int DIVIDER_POS = 500;

    @RootContext
    Context context;

    @Bean(GlideImageManager.class)
    ImageManager imageManager;

    private List<GameCategory> categories;
    private OnPlayClickedListener playClickedListener;

    // Fixed large page count so the category cards cycle around
    @Override
    public int getCount() {
        // A null or empty list gives 0 pages, so instantiateItem never divides by a size of zero.
        return categories != null && !categories.isEmpty() ? 1000 : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.challenge_card, collection, false);

        final GameCategory gameCategory = categories.get((position + DIVIDER_POS) % categories.size());

        ((TextView) layout.findViewById(R.id.category_name))
                .setText(gameCategory.getName());

        // Both corner icons load the light icon, with travel_m_white as the error image; -1 is
        // passed as the placeholder argument.
        imageManager.loadWithPlaceholderError(gameCategory.getIconLight(), -1,
                R.drawable.travel_m_white, (ImageView) layout.findViewById(R.id.category_icon_top_left));
        imageManager.loadWithPlaceholderError(gameCategory.getIconLight(), -1,
                R.drawable.travel_m_white, (ImageView) layout.findViewById(R.id.category_icon_bottom_right));

        layout.findViewById(R.id.challenges_play_button)
                .setOnClickListener(view -> {
                    // The null check lets a card be clicked before any listener is set.
                    if (playClickedListener != null) {
                        playClickedListener.selectedCategoryId(gameCategory.getId());
                    }
                });

        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // Each page object is the inflated layout itself, so removal and isViewFromObject work on
        // it directly.
        collection.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setData(List<GameCategory> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    void setPlayClickedListener(OnPlayClickedListener playClickedListener) {
        this.playClickedListener = playClickedListener;
    }

    interface OnPlayClickedListener {
        void selectedCategoryId(String categoryId);
    }
}
