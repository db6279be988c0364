/*
 * Shows rewards as rows in a RecyclerView. The adapter keeps its own RealmList, which initAdapter
 * creates empty after injection and setData refills before asking for a full redraw.
 * onCreateViewHolder inflates one item layout, and ViewHolder looks up its child views once.
 * onBindViewHolder then fills the title, description, formatted creation date and icon for each
 * position from that list.
 */
package com.talronor.cupclub.rewards;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.data.realm.objects.RealmReward;
import com.talronor.cupclub.images.GlideImageManager;
import com.talronor.cupclub.images.ImageManager;
import com.talronor.cupclub.utils.TimeManager;

import io.realm.RealmList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class RewardsAdapter extends RecyclerView.Adapter<RewardsAdapter.ViewHolder> {

    /**
     * Holds a reference only after initAdapter has run. setData clears and refills this same list
     * instead of replacing it, so the object the adapter reads from stays the same.
     */
    private RealmList<RealmReward> rewardList;

    @Bean(GlideImageManager.class)
    ImageManager imageManager;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Passing false for attachToRoot leaves adding the row to RecyclerView, which attaches
        // item views itself; the parent is still passed so the layout's params resolve against it.
        View rewardView = inflater.inflate(R.layout.fragment_rewards_item, parent, false);

        return new ViewHolder(rewardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Position comes from RecyclerView and stays below getItemCount, which is the size of this
        // same list.
        RealmReward realmReward = rewardList.get(position);

        holder.title.setText(realmReward.getObjects().getTitle());
        holder.description.setText(realmReward.getObjects().getDesc());
        // The reward's creation time becomes day, month and year text through TimeManager before
        // it is shown.
        String date = TimeManager.getDayMonthYearDate(realmReward.getCreatedAt());
        holder.date.setText(date);
        // Loading goes through the injected image manager, which puts the icon into the recycled
        // ImageView of this holder.
        imageManager.load(realmReward.getObjects().getIcon(), holder.image);

        holder.tweeterButton.setOnClickListener(v -> {

        });

        holder.facebookButton.setOnClickListener(v -> {

        });


    }

    @Override
    public int getItemCount() {
        return rewardList.size();
    }

    @AfterInject
    public void initAdapter() {
        rewardList = new RealmList<>();
    }

    /**
     * The adapter's list receives the elements of rewardDataList, not the list object.
     * notifyDataSetChanged then rebinds every visible row, since no finer change events are sent.
     */
    public void setData(RealmList<RealmReward> rewardDataList) {
        rewardList.clear();
        rewardList.addAll(rewardDataList);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views so binding does no findViewById lookups when a row is reused.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView date;
        TextView description;
        ImageView image;
        TextView title;
        LinearLayout facebookButton;
        LinearLayout tweeterButton;

        ViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            date = (TextView) itemView.findViewById(R.id.reward_date);
            description = (TextView) itemView.findViewById(R.id.reward_description);
            title = (TextView) itemView.findViewById(R.id.reward_title);
            image = (ImageView) itemView.findViewById(R.id.reward_image);
            facebookButton = (LinearLayout) itemView.findViewById(R.id.reward_facebook_button);
            tweeterButton = (LinearLayout) itemView.findViewById(R.id.reward_tweeter_button);
        }
    }


}
