/*
 * RecyclerView adapter that shows each Faq as a title row whose description expands and collapses
 * when tapped. setDataSet stores the list and marks every position collapsed in shouldBeVisible.
 * onBindViewHolder draws a row from that flag, and onExpandClick animates the row and flips the
 * flag. setDataSet must run before the adapter is attached, because getItemCount reads faqList,
 * which starts null.
 */
package com.talronor.cupclub.faq;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.proxyapi.data.response.Faq;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {

    public static final String TAG = FaqAdapter.class.getSimpleName();

    private List<Faq> faqList;
    /**
     * Expanded flag per position: true means the description is shown. A position with no entry
     * reads as false, which means collapsed.
     */
    private SparseBooleanArray shouldBeVisible = new SparseBooleanArray();

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_faq_item_new, parent, false);
        return new FaqViewHolder(view);
    }

    /**
     * Replaces the list and resets every position to collapsed. It sends no change notification,
     * so FaqFragment calls it before setAdapter.
     */
    public void setDataSet(List<Faq> faqList) {
        this.faqList = faqList;

        shouldBeVisible.clear();
        // append suits keys added in ascending order, which this loop does. A null list throws
        // NullPointerException at size().
        for (int i = 0; i < faqList.size(); i++) {
            shouldBeVisible.append(i, false);
        }
    }

    @Override
    public void onBindViewHolder(FaqViewHolder holder, int position) {

        holder.title.setText(faqList.get(position).getTitle());
        holder.description.setText(faqList.get(position).getDescription());

        // Both listeners capture the position at bind time, so tapping the title or the whole row
        // toggles the same entry.
        holder.title.setOnClickListener(view -> onExpandClick(holder, position));
        holder.parentLayout.setOnClickListener(view -> onExpandClick(holder, position));

        // toggleExpand takes a collapse flag, so the stored expanded flag is negated. A stored
        // false (collapsed) becomes toggleExpand(true), which hides the description.
        holder.toggleExpand(!shouldBeVisible.get(position));
    }

    /**
     * Passes the current expanded flag as the collapse argument, then stores its inverse. Expanded
     * (true) collapses and saves false; collapsed (false) reveals and saves true.
     */
    private void onExpandClick(FaqViewHolder holder, int position) {
        holder.toggleExpand(shouldBeVisible.get(position));

        boolean isItemExpanded = shouldBeVisible.get(position);
        shouldBeVisible.delete(position);
        shouldBeVisible.put(position, !isItemExpanded);
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if setDataSet has not been called yet.
        return faqList.size();
    }

    /**
     * Caches one row's views, its two title colours and its two arrow drawables so binding does no
     * lookups.
     */
    class FaqViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView description;
        ImageView toggleArrow;

        final int colorPrimary;
        final int colorSecondary;

        RelativeLayout parentLayout;
        RelativeLayout childLayout;

        Drawable arrowActiveDrawable;
        Drawable arrowInactiveDrawable;

        FaqViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.fragment_faq_item_title);
            description = (TextView) itemView.findViewById(R.id.fragment_faq_item_content);
            toggleArrow = (ImageView) itemView.findViewById(R.id.fragment_faq_item_toggle);

            colorPrimary = ContextCompat.getColor(itemView.getContext(), R.color.faq_primary_text);
            colorSecondary = ContextCompat.getColor(itemView.getContext(), R.color.dark_secondary_text);
            arrowActiveDrawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.arrow_l_color);
            arrowInactiveDrawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.arrow_l);

            parentLayout = (RelativeLayout) itemView.findViewById(R.id.fragment_faq_parent_layout);
            childLayout = (RelativeLayout) itemView.findViewById(R.id.fragment_faq_child_layout);
        }

        /**
         * True hides the description and false reveals it.
         */
        void toggleExpand(boolean collapse) {

            // Fades the description out and sets it GONE only once the fade ends, so it drops out
            // of the layout after it has become invisible. The title is dimmed and the arrow
            // turned to 270 degrees.
            if (collapse) {
                title.setTextColor(colorSecondary);
                childLayout.animate()
                        .translationY(0)
                        .alpha(0.0f)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                childLayout.setVisibility(View.GONE);
                            }
                        });

                toggleArrow.setRotation(270f);
                toggleArrow.setImageDrawable(arrowInactiveDrawable);
            } else {
                title.setTextColor(colorPrimary);
                // Made VISIBLE and set to alpha 0 before animating, so a view that was GONE fades
                // in from fully transparent.
                childLayout.setVisibility(View.VISIBLE);
                childLayout.setAlpha(0.0f);
                childLayout.animate()
                        .translationY(0)
                        .alpha(1f)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                            }
                        });
                toggleArrow.setImageDrawable(arrowActiveDrawable);
                toggleArrow.setRotation(90f);
            }
        }

    }
}
