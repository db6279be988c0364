/*
 * Lists friends in a recycler view, one row per friend, with name, region and a round avatar
 * loaded through the image manager. setData copies the items into the adapter's own list and then
 * refreshes the whole list. That list is created in initAdapter, which must run before any count
 * or bind call.
 */
package com.talronor.cupclub.friends;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.data.realm.objects.RealmFriend;
import com.talronor.cupclub.images.GlideImageManager;
import com.talronor.cupclub.images.ImageManager;

import io.realm.RealmList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.ViewHolder>  {

    private RealmList<RealmFriend> friendsItemList;
    private FriendsFragment fragment;

    @Bean(GlideImageManager.class)
    ImageManager imageManager;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.friend_fragment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final RealmFriend friendItem = friendsItemList.get(position);

        // The name text ends with " from" so the row reads as the name followed by the region in
        // the next view.
        holder.name.setText(friendItem.getName() + " from");
        holder.city.setText(friendItem.getRegion());
        imageManager.loadInCircle(friendItem.getAvatar(), holder.avatar);

        holder.layout.setOnClickListener(v -> {
        });
    }

    @Override
    public int getItemCount() {
        return friendsItemList.size();
    }

    /**
     * Starts with an empty list, so a recycler attached before setData shows zero rows.
     */
    @AfterInject
    public void initAdapter() {
        friendsItemList = new RealmList<>();
    }

    /**
     * Looks up the row's views once, when the row is created, so binding only has to set values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;
        TextView name;
        TextView city;
        ImageView avatar;
        ImageView arrowImage;

        ViewHolder(View itemView) {
            super(itemView);

            layout = (RelativeLayout) itemView.findViewById(R.id.layout);
            name = (TextView) itemView.findViewById(R.id.name_text);
            city = (TextView) itemView.findViewById(R.id.city_text);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            arrowImage = (ImageView) itemView.findViewById(R.id.arrow_image);
        }
    }

    /**
     * Clearing before adding replaces the rows rather than appending to them: calling this with
     * three friends and then with two leaves two rows.
     */
    public void setData(RealmList<RealmFriend> friendsDataList, FriendsFragment fragment) {
        friendsItemList.clear();
        friendsItemList.addAll(friendsDataList);
        this.fragment = fragment;
        notifyDataSetChanged();
    }
}
