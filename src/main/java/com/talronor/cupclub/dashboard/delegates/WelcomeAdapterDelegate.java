/*
 * Renders the WelcomeDashboardItem card: a formatted line giving the number of categories, and a
 * play button. onBindViewHolder formats the count into a string resource. setWelcomeText styles
 * the number and the word after it in bold and the primary colour. A click on the button sends a
 * command that switches the screen to ChallengesFragment_ under the CHALLENGES drawer entry.
 */
package com.talronor.cupclub.dashboard.delegates;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.challenges.ChallengesFragment_;
import com.talronor.cupclub.commands.SendSwitchFragmentEventCommand;
import com.talronor.cupclub.dashboard.items.DashboardItem;
import com.talronor.cupclub.dashboard.items.WelcomeDashboardItem;
import com.talronor.cupclub.delegates.AdapterDelegate;
import com.talronor.cupclub.drawer.DrawerMenuItemType;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WelcomeAdapterDelegate implements AdapterDelegate<List<DashboardItem>> {

    /**
     * Read by position in onBindViewHolder, so it must be the list the adapter checks with
     * isForViewType.
     */
    private final List<DashboardItem> dashboardItems;
    private Activity activity;
    private LayoutInflater layoutInflater;

    public WelcomeAdapterDelegate(Activity activity, List<DashboardItem> dashboardItems) {
        this.dashboardItems = dashboardItems;
        this.activity = activity;
        this.layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public boolean isForViewType(@NonNull List<DashboardItem> items, int position) {
        return items.get(position) instanceof WelcomeDashboardItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new WelcomeViewHolder(layoutInflater.inflate(R.layout.dashboard_item_welcome, parent, false));
    }

    @Override
    public void onBindViewHolder(int position, @NonNull RecyclerView.ViewHolder holder) {
        final WelcomeViewHolder welcomeViewHolder = (WelcomeViewHolder) holder;

        // Guards the cast; if the entry at this position is not a WelcomeDashboardItem, the holder
        // is left as it was.
        if (dashboardItems.get(position) instanceof WelcomeDashboardItem) {
            int categoriesCount = ((WelcomeDashboardItem) dashboardItems.get(position)).getCategoriesCount();

            // The count is passed as a format argument to the string resource, so the resource
            // needs a matching placeholder for it to appear.
            String categoriesText = activity.getString(R.string.dashboard_categories, categoriesCount);

            setWelcomeText(welcomeViewHolder.availableCategories, categoriesText);
            // Setting the listener on every bind replaces the one from the holder's previous
            // binding, so a recycled row never stacks listeners.
            welcomeViewHolder.playButton.setOnClickListener(view -> launchChallenges());
        }
    }

    private void launchChallenges() {
        // Builds the command with the fragment's class name, a null second argument and the
        // CHALLENGES menu type, then runs it at once; the command is not kept.
        SendSwitchFragmentEventCommand sendSwitchFragmentEventCommand = new SendSwitchFragmentEventCommand(ChallengesFragment_.class.getName(), null, DrawerMenuItemType.CHALLENGES);
        sendSwitchFragmentEventCommand.execute();
    }

    private void setWelcomeText(TextView text, String categoriesText) {
        // Bold and colour cover the count and the word after it, e.g. "12 subjects", wherever the
        // string resource puts them; a text without them is shown plain.
        final Matcher bold = Pattern.compile("\\d+\\s+\\S+").matcher(categoriesText);

        Spannable wordtoSpan = new SpannableString(categoriesText);
        // Only the first match is styled; e.g. in "You have 7 topics." the span runs from index 9
        // to 18 and takes in the full stop, since \S+ stops only at whitespace.
        if (bold.find()) {
            wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), bold.start(), bold.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.primary)), bold.start(), bold.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.setText(wordtoSpan);
    }

    private class WelcomeViewHolder extends RecyclerView.ViewHolder {
        TextView availableCategories;
        FrameLayout playButton;

        WelcomeViewHolder(View itemView) {
            super(itemView);
            availableCategories = (TextView) itemView.findViewById(R.id.dashboard_welcome_categories);
            playButton = (FrameLayout) itemView.findViewById(R.id.dashboard_welcome_play_button);
        }
    }
}
