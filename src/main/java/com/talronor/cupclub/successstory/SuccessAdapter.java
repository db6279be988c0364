/*
 * Shows success entries in a RecyclerView. Each row gets a title and icon from the entry's object
 * or its badge, a description, a day-month-year date and two share buttons. setData replaces the
 * list contents and redraws every row, and icons load through the injected ImageManager.
 */
package com.talronor.cupclub.successstory;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.data.realm.objects.RealmSuccess;
import com.talronor.cupclub.images.GlideImageManager;
import com.talronor.cupclub.images.ImageManager;
import com.talronor.cupclub.utils.TimeManager;

import io.realm.RealmList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class SuccessAdapter extends RecyclerView.Adapter<SuccessAdapter.ViewHolder> {

    @Bean(GlideImageManager.class)
    ImageManager imageManager;

    /**
     * Assigned only in initAdapter; setData changes its contents in place rather than storing the
     * caller's list.
     */
    private RealmList<RealmSuccess> successList;

    @AfterInject
    public void initAdapter() {
        successList = new RealmList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself while the parent's layout
        // params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_success_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RealmSuccess success = successList.get(position);

        // A non-null object title takes precedence, with no description. Otherwise the badge title
        // and icon are used, and only that branch shows the description. If both titles are null,
        // title, image and description are left as they are in the holder.
        if (success.getObjects().getTitle() != null) {
            holder.title.setText(success.getObjects().getTitle());
            imageManager.load(success.getObjects().getIcon(), holder.image);
            holder.description.setText("");
        } else if (success.getObjects().getBadge().getTitle() != null) {
            holder.title.setText(success.getObjects().getBadge().getTitle());
            imageManager.load(success.getObjects().getBadge().getIcon(), holder.image);
            holder.description.setText(success.getObjects().getDesc());
        }

        // Set on every bind, so a recycled row never keeps an earlier entry's date; getCreatedAt
        // is formatted by TimeManager.getDayMonthYearDate.
        final String formattedDate = TimeManager.getDayMonthYearDate(success.getCreatedAt());
        holder.date.setText(formattedDate);

        holder.tweeterButton.setOnClickListener((View view) -> {
        });

        holder.facebookButton.setOnClickListener((View view) -> {
        });
    }

    @Override
    public int getItemCount() {
        return successList.size();
    }

    public void setData(RealmList<RealmSuccess> successDataList) {
        // Copies the caller's entries into the adapter's own list, so later additions or removals
        // in successDataList don't change what is shown. notifyDataSetChanged then rebinds every
        // visible row.
        this.successList.clear();
        this.successList.addAll(successDataList);
        notifyDataSetChanged();
    }

    /**
     * Finds each row's views once when the row is created, so binding doesn't search the view tree
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView date, description, title;
        LinearLayout layout;
        LinearLayout facebookButton, tweeterButton;
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);

            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            date = (TextView) itemView.findViewById(R.id.success_date);
            description = (TextView) itemView.findViewById(R.id.success_description);
            title = (TextView) itemView.findViewById(R.id.success_title);
            image = (ImageView) itemView.findViewById(R.id.success_image);
            facebookButton = (LinearLayout) itemView.findViewById(R.id.success_facebook_button);
            tweeterButton = (LinearLayout) itemView.findViewById(R.id.success_tweeter_button);
        }
    }
}
