/*
 * RecyclerView adapter for the top leaders. Each row shows a lower-cased position label, an
 * ordinal rank for the first three rows, short-form points, the name followed by the from string,
 * the region and a circular avatar. setData copies the given items into the adapter's own list and
 * redraws every row. initAdapter must run before any other call, because until then the list is
 * unset.
 */
package com.talronor.cupclub.leaderboard;

import android.content.Context;
import android.support.annotation.Nullable;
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
import com.talronor.proxyapi.data.response.LeaderboardItem;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
class LeadersAdapter
    extends RecyclerView.Adapter<LeadersAdapter.LeaderViewHolder>
{

    @RootContext
    Context context;

    @Bean(GlideImageManager.class)
    ImageManager imageManager;

    /**
     * The adapter's own copy of the rows; it is created empty in initAdapter and changed only
     * through setData.
     */
    private List<LeaderboardItem> leaderList;

    @Override
    public LeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mainView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_leaderboard_leader_item, parent, false);
        return new LeaderViewHolder(mainView);
    }

    @Override
    public void onBindViewHolder(LeaderViewHolder holder, int position) {
        LeaderboardItem item = leaderList.get(position);
        String fullName = item.getName() + " " + context.getString(R.string.from);
        // Points must be non-null, because they are unboxed with intValue before
        // StringUtils.getShortPoints shortens them.
        String points = StringUtils.getShortPoints(item.getPoints().intValue());

        holder.positionText.setText(context.getString(R.string.leaderboard_position).toLowerCase());
        // The rank comes from the row index, not from the item, so list order decides it; row 1
        // shows "2" followed by the R.string.nd text.
        holder.positionNumber.setText(setPosition(position));
        holder.points.setText(points);
        holder.name.setText(fullName);
        holder.city.setText(item.getRegion());
        imageManager.loadInCircle(item.getAvatar(), holder.avatar);
    }

    @Override
    public int getItemCount() {
        return leaderList.size();
    }

    @AfterInject
    void initAdapter() {
        leaderList = new ArrayList<>();
    }

    /**
     * Builds the ordinal for indexes 0 to 2; for example, index 2 gives "3" plus the R.string.rd
     * text. Any other index falls through the switch and returns null.
     */
    @Nullable
    private String setPosition(int position) {
        String positionAsString = null;
        switch (position) {
            case 0:
                positionAsString = "1" + context.getString(R.string.st);
                break;

            case 1:
                positionAsString = "2" + context.getString(R.string.nd);
                break;

            case 2:
                positionAsString = "3" + context.getString(R.string.rd);
                break;
        }
        return positionAsString;
    }

    public void setData(List<LeaderboardItem> leaderboardItems) {
        // The contents are copied rather than the reference kept, so later changes to the caller's
        // list are not seen; a null argument throws from addAll.
        this.leaderList.clear();
        this.leaderList.addAll(leaderboardItems);
        notifyDataSetChanged();
    }

    class LeaderViewHolder
        extends RecyclerView.ViewHolder
    {

        TextView positionNumber, positionText, points, name, city;
        ImageView avatar;

        LeaderViewHolder(View itemView) {
            super(itemView);
            positionNumber = (TextView) itemView.findViewById(R.id.leader_position_number);
            positionText = (TextView) itemView.findViewById(R.id.leader_position_text);
            points = (TextView) itemView.findViewById(R.id.leader_points);
            name = (TextView) itemView.findViewById(R.id.leader_name);
            city = (TextView) itemView.findViewById(R.id.leader_city);
            avatar = (ImageView) itemView.findViewById(R.id.leader_avatar);
        }

    }
}
