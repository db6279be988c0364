/*
 * RecyclerView adapter for profile items, each row showing a name, an amount and an icon. setData
 * replaces the list and remembers the fragment. Tapping a row starts ProfileDetailsActivity for
 * that item's class name through the fragment's context, so setData must have run before any row
 * is clicked.
 */
package com.talronor.cupclub.profile;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talronor.cupclub.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

@EBean
public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ViewHolder> {

    private List<ProfileData> profileItemList;
    private ProfileFragment fragment;

    @AfterInject
    void initAdapter() {
        // The list is created after injection, so getItemCount returns 0 until setData fills it.
        profileItemList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_profile_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProfileData profileItem = profileItemList.get(position);
        // The amount is converted to a String first, because setText with an int would treat it as
        // a resource id.
        String amount = String.valueOf(profileItem.getItemAmount());
        holder.itemName.setText(profileItem.getItemName());
        holder.itemAmount.setText(amount);
        holder.itemIcon.setImageResource(profileItem.getIconRes());
        // The listener captures this row's item, and each bind replaces the listener, so recycled
        // rows open the item they currently show.
        holder.layout.setOnClickListener(v -> {
            Intent intent = ProfileDetailsActivity.createIntent(fragment.getContext(), profileItem.getClassName());
            fragment.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return profileItemList.size();
    }

    public void setData(List<ProfileData> profileDataList, ProfileFragment profileFragment) {
        // Items are copied into the adapter's own list, so later changes to the caller's list are
        // not seen until setData is called again.
        profileItemList.clear();
        profileItemList.addAll(profileDataList);
        fragment = profileFragment;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;
        TextView itemName, itemAmount;
        ImageView itemIcon, arrowImage;

        ViewHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.layout);
            itemName = (TextView) itemView.findViewById(R.id.item_name);
            itemAmount = (TextView) itemView.findViewById(R.id.item_amount);
            itemIcon = (ImageView) itemView.findViewById(R.id.item_icon);
            arrowImage = (ImageView) itemView.findViewById(R.id.arrow_image);
        }
    }
}
