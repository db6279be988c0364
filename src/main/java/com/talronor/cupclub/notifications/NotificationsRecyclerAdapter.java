/*
 * Binds a list of notifications to item views showing type text and creation time. The list is
 * supplied by reference through setNotificationsList and must be set before the adapter is
 * attached, since the count and bind methods read it directly.
 */
package com.talronor.cupclub.notifications;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.proxyapi.data.response.Notification;

import java.util.List;

public class NotificationsRecyclerAdapter extends RecyclerView.Adapter<NotificationsRecyclerAdapter.NotificationViewHolder>{

    public static final String TAG = NotificationsRecyclerAdapter.class.getSimpleName();

    /**
     * Null until setNotificationsList is called; getItemCount dereferences it, so an unset list
     * throws once a recycler queries the adapter.
     */
    private List<Notification> notificationsList;

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView time;
        TextView description;


        /**
         * Only time and description are looked up; icon stays null.
         */
        public NotificationViewHolder(View itemView) {
            super(itemView);
            time = (TextView)itemView.findViewById(R.id.notification_item_time);
            description = (TextView)itemView.findViewById(R.id.notification_item_description);
        }
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_item,parent,false);
        return new NotificationViewHolder(v);
    }

    /**
     * Stores the caller's list without copying or notifying, so later changes to that list show up
     * here but need a notify call to redraw.
     */
    public void setNotificationsList(List<Notification> notificationsList) {
        this.notificationsList = notificationsList;
    }

    /**
     * Adds to the shared list, which must therefore be mutable, and redraws every item rather than
     * just the new position.
     */
    public void addNotification(Notification notification){
        notificationsList.add(notification);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        Notification notification = notificationsList.get(position);
        // The description view shows the notification's type string.
        holder.description.setText(notification.getType());
        holder.time.setText(parseTime(notification.getCreatedAt()));
        // Any exception while reading the objects is only logged, so binding of the row still
        // finishes.
        try {
            Log.d(TAG, "onBindViewHolder: " + notification.getObjects());
        } catch (Exception e) {
            Log.d(TAG, "onBindViewHolder: ", e);
        }
    }

    /**
     * Returns the text unchanged, for example an input of "2017-03-01T10:00" is shown exactly as
     * given; a null value throws here.
     */
    private String parseTime(String dateTime) {

        return dateTime.toString();
    }

    @Override
    public int getItemCount() {
        return notificationsList.size();
    }
}
