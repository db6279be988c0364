/*
 * Recycler adapter that renders champion leaderboard rows. Each row shows the points in short
 * form, the name followed by a localised "from" word, the region, the time elapsed since creation,
 * a description under a fixed heading, and a circular avatar. The item list starts empty after
 * injection. setData replaces it wholesale and triggers a full rebind.
 */
package com.talronor.cupclub.leaderboard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.images.GlideImageManager;
import com.talronor.cupclub.images.ImageManager;
import com.talronor.cupclub.utils.StringUtils;
import com.talronor.cupclub.utils.TimeManager;
import com.talronor.proxyapi.data.response.LeaderboardItem;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
class ChampionsAdapter extends RecyclerView.Adapter<ChampionsAdapter.ChampionViewHolder> {

    /**
     * The annotation fixes this to a Glide-backed manager, so row avatars load through that
     * implementation.
     */
    @Bean(GlideImageManager.class)
    ImageManager imageManager;

    /**
     * Set to an empty list by initAdapter, so getItemCount returns 0 until the first setData.
     */
    private List<LeaderboardItem> leaderboardItems;

    @RootContext
    Context context;

    @Override
    public ChampionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_leaderboard_champion_item, parent, false);

        return new ChampionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChampionViewHolder holder, int position) {
        LeaderboardItem champion = leaderboardItems.get(position);
        String championsOfText = context.getString(R.string.leaderboard_new_champion);
        // A space and a line break separate the heading from the description, so the description
        // starts on its own line.
        String descString = championsOfText + " \n" + champion.getDesc();
        String fullName = champion.getName() + " " + context.getString(R.string.from);
        // Points are truncated to an int before formatting, so any fractional part is dropped.
        String pointsAsString = StringUtils.getShortPoints(champion.getPoints().intValue());

        String elapsedTime = TimeManager.setElapsedTime(context, champion.getCreatedAt());

        holder.points.setText(pointsAsString);
        holder.name.setText(fullName);
        holder.city.setText(champion.getRegion());
        holder.time.setText(elapsedTime);
        holder.desc.setText(descString);

        imageManager.loadInCircle(champion.getAvatar(), holder.avatar);
    }

    @Override
    public int getItemCount() {
        return leaderboardItems.size();
    }

    @AfterInject
    void initAdapter() {
        leaderboardItems = new ArrayList<>();
    }

    /**
     * Keeps the passed list itself rather than a copy; notifyDataSetChanged then makes every
     * visible row rebind.
     */
    public void setData(List<LeaderboardItem> leaderboardItems) {
        this.leaderboardItems.clear();
        this.leaderboardItems = leaderboardItems;
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once at inflation, so binding only has to set text and images.
     */
    class ChampionViewHolder extends RecyclerView.ViewHolder {
        TextView time, name, city, points, desc;
        ImageView avatar;

        ChampionViewHolder(View itemView) {
            super(itemView);

            time = (TextView) itemView.findViewById(R.id.champion_time);
            name = (TextView) itemView.findViewById(R.id.champion_name);
            city = (TextView) itemView.findViewById(R.id.champion_city);
            points = (TextView) itemView.findViewById(R.id.champion_points);
            desc = (TextView) itemView.findViewById(R.id.champions_desc);
            avatar = (ImageView) itemView.findViewById(R.id.champion_avatar);
        }
    }
}
