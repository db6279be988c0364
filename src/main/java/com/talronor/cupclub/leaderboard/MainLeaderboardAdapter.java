/*
 * RecyclerView adapter for the full leaderboard. Each row shows the rank the item carries, drawn
 * as a number with a superscript ordinal, then the name with the from string, the region,
 * short-form points and a circular avatar. setData replaces the row list and redraws everything.
 * setDialogFragment switches rows to the primary background colour when the list is shown inside a
 * dialog.
 */
package com.talronor.cupclub.leaderboard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import org.androidannotations.annotations.res.ColorRes;

@EBean
public class MainLeaderboardAdapter
    extends RecyclerView.Adapter<MainLeaderboardAdapter.MainLeaderboardViewHolder>
{

    @RootContext
    Context context;

    @Bean(GlideImageManager.class)
    ImageManager imageManager;

    /**
     * Holds a resolved colour value, not a resource id, so it goes straight to setBackgroundColor.
     */
    @ColorRes(R.color.primary_background)
    int whiteBackground;

    private List<LeaderboardItem> leaderboardItems;
    /**
     * Read on every bind, so it must be set before rows are bound; rows already on screen change
     * only when they are bound again.
     */
    private boolean isDialogFragment = false;

    @Override
    public MainLeaderboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mainView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_leaderboard_main_item, parent, false);
        return new MainLeaderboardViewHolder(mainView);
    }

    @Override
    public void onBindViewHolder(MainLeaderboardViewHolder holder, int position) {
        LeaderboardItem item = leaderboardItems.get(position);
        String name = item.getName() + " " + context.getString(R.string.from);
        String points = StringUtils.getShortPoints(item.getPoints().intValue());

        // Unlike LeadersAdapter, the rank comes from the item, not the row index: an item with
        // position 12 shows "12", with the suffix from StringUtils.setOrdinal passed to
        // setSuperscript.
        String positionAsString = String.valueOf(item.getPosition());
        String ordinal = StringUtils.setOrdinal(context, item.getPosition());
        SpannableStringBuilder stringBuilder = StringUtils.setSuperscript(positionAsString, ordinal);

        // Only the dialog case sets a background here; otherwise the background is left untouched.
        if (isDialogFragment)
            holder.itemContainer.setBackgroundColor(whiteBackground);

        holder.position.setText(stringBuilder);
        holder.name.setText(name);
        holder.city.setText(item.getRegion());
        holder.points.setText(points);
        imageManager.loadInCircle(item.getAvatar(), holder.avatar);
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
     * The list passed in becomes the adapter's own, with no copy, and it must be non-null because
     * getItemCount reads its size.
     */
    public void setData(List<LeaderboardItem> leaderboardItems) {
        this.leaderboardItems.clear();
        this.leaderboardItems = leaderboardItems;
        notifyDataSetChanged();
    }

    public void setDialogFragment(boolean dialogFragment) {
        isDialogFragment = dialogFragment;
    }

    class MainLeaderboardViewHolder
        extends RecyclerView.ViewHolder
    {

        TextView position, name, city, points;
        ImageView avatar;
        /**
         * Row root whose background is changed in the dialog variant.
         */
        RelativeLayout itemContainer;

        MainLeaderboardViewHolder(View itemView) {
            super(itemView);
            position = (TextView) itemView.findViewById(R.id.user_position);
            name = (TextView) itemView.findViewById(R.id.user_name);
            city = (TextView) itemView.findViewById(R.id.user_city);
            points = (TextView) itemView.findViewById(R.id.user_points);
            avatar = (ImageView) itemView.findViewById(R.id.user_avatar);
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.user_main_container);
        }

    }
}
