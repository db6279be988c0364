/*
 * RecyclerView adapter for recent lucky wins. Each row shows the time elapsed since the item was
 * created, the name followed by the from string, the region, the item's description and a circular
 * avatar. Rows come from a list that starts empty in initAdapter and is replaced by setData, which
 * redraws all rows.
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
import com.talronor.cupclub.utils.TimeManager;
import com.talronor.proxyapi.data.response.LeaderboardItem;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
class LuckyWinsAdapter
    extends RecyclerView.Adapter<LuckyWinsAdapter.LuckyWinsViewHolder>
{

    @RootContext
    Context context;

    @Bean(GlideImageManager.class)
    ImageManager imageManager;

    /**
     * After setData this is the caller's own list, not a copy, so the caller's later edits show up
     * on the next bind.
     */
    private List<LeaderboardItem> leaderboardItems;

    /**
     * Holds the row's views, looked up once when the row is inflated, so binding does not search
     * the layout again.
     */
    class LuckyWinsViewHolder
        extends RecyclerView.ViewHolder
    {

        TextView time, profileName, city, desc;
        ImageView avatar;

        LuckyWinsViewHolder(View itemView) {
            super(itemView);

            time = (TextView) itemView.findViewById(R.id.lucky_win_time);
            profileName = (TextView) itemView.findViewById(R.id.lucky_win_name);
            city = (TextView) itemView.findViewById(R.id.lucky_win_city);
            desc = (TextView) itemView.findViewById(R.id.lucky_win_desc);
            avatar = (ImageView) itemView.findViewById(R.id.lucky_win_avatar);
        }

    }

    @Override
    public LuckyWinsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mainView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_leaderboard_lucky_win_item, parent, false);
        return new LuckyWinsViewHolder(mainView);
    }

    @Override
    public void onBindViewHolder(LuckyWinsViewHolder holder, int position) {
        LeaderboardItem item = leaderboardItems.get(position);
        String name = item.getName() + " " + context.getString(R.string.from);
        String elapsedTime = TimeManager.setElapsedTime(context, item.getCreatedAt());

        holder.time.setText(elapsedTime);
        holder.profileName.setText(name);
        holder.city.setText(item.getRegion());
        holder.desc.setText(item.getDesc());
        imageManager.loadInCircle(item.getAvatar(), holder.avatar);
    }

    @Override
    public int getItemCount() {
        return leaderboardItems.size();
    }

    /**
     * Runs after context and imageManager are assigned; until it runs the list is null and
     * getItemCount would throw.
     */
    @AfterInject
    void initAdapter() {
        leaderboardItems = new ArrayList<>();
    }

    public void setData(List<LeaderboardItem> leaderboardItems) {
        this.leaderboardItems.clear();
        // The argument must be non-null, because it is stored as is and getItemCount reads its
        // size.
        this.leaderboardItems = leaderboardItems;
        notifyDataSetChanged();
    }

}
