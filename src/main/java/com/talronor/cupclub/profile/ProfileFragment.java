/*
 * Shows the user's profile header and a list of statistic rows, as the ProfileContract.View for
 * ProfilePresenter. Once views are bound, initPresenter attaches this fragment and starts the
 * presenter. setProfileFields fills the header, and setAdapter fills the badge and the list, where
 * getDataToList turns statistics into rows. Each row carries the fragment class name that
 * ProfileDetailsActivity uses to open details. A RefreshProfileEvent on the RxBus, subscribed in
 * onCreate and released in onDestroy, asks the presenter to reload profile and statistics. When
 * BuildFlavorHelper.hideOnRelease() is true, the friends and duels rows, the level and the badge
 * are not shown.
 */
package com.talronor.cupclub.profile;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.talronor.cupclub.R;
import com.talronor.cupclub.categories.CategoriesChooseFragment_;
import com.talronor.cupclub.data.realm.objects.RealmAvatar;
import com.talronor.cupclub.data.realm.objects.RealmProfile;
import com.talronor.cupclub.data.realm.objects.RealmStatistics;
import com.talronor.cupclub.duels.DuelsFragment_;
import com.talronor.cupclub.friends.FriendsFragment_;
import com.talronor.cupclub.images.GlideImageManager;
import com.talronor.cupclub.images.ImageManager;
import com.talronor.cupclub.rewards.RewardsFragment_;
import com.talronor.cupclub.successstory.SuccessStoryFragment_;
import com.talronor.cupclub.utils.BuildFlavorHelper;
import com.talronor.cupclub.utils.RxBus;
import com.talronor.cupclub.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.Subscription;
import rx.functions.Action1;

@EFragment(R.layout.fragment_profile)
public class ProfileFragment extends Fragment implements ProfileContract.View {
    public static final String TAG = ProfileFragment_.class.getSimpleName();
    @ViewById(R.id.progressbar)
    RoundCornerProgressBar progressBar;
    @ViewById(R.id.avatar)
    ImageView avatar;
    @ViewById(R.id.points)
    TextView points;
    @ViewById(R.id.name)
    TextView name;
    @ViewById(R.id.city)
    TextView city;
    @ViewById(R.id.country)
    TextView country;
    @ViewById(R.id.message)
    TextView message;

    @ViewById(R.id.level)
    TextView level;
    @ViewById(R.id.badge)
    ImageView badgeImage;
    @ViewById(R.id.date)
    TextView date;
    @ViewById(R.id.badge_name)
    TextView badgeName;
    @ViewById(R.id.recycler)
    RecyclerView recycler;
    @Bean
    ProfileAdapter profileAdapter;
    @Bean
    ProfilePresenter presenter;

    /**
     * The ProfileProvider interface is filled with the caching implementation.
     */
    @Bean(ProfileProviderCachingImpl.class)
    ProfileProvider profileProvider;
    @Bean(GlideImageManager.class)
    ImageManager imageManager;

    @ViewById(R.id.badge_layout)
    RelativeLayout badgeLayout;

    /**
     * Kept so onDestroy can end the RxBus subscription.
     */
    private Subscription rxBusSubscription;

    @Click(R.id.message)
    public void onSpecialMessageClick() {
        Intent intent = ProfileDetailsActivity.createIntent(getActivity(), EditProfileFragment_.class.getName());
        startActivity(intent);
    }

    @AfterViews
    public void initPresenter() {
        // Attached before init, so the contract methods have a view to fill; this runs again each
        // time the view is recreated.
        presenter.attachView(this);
        presenter.init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Subscribing in onCreate, paired with unsubscribe in onDestroy, keeps one subscription
        // across view recreations.
        registerRxBus();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in initPresenter.
        presenter.detachedView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxBusSubscription.unsubscribe();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.profile_details_activity_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    public void registerRxBus() {
        rxBusSubscription = RxBus.instanceOf().getEvents().subscribe(new Action1<Object>() {
            @Override
            public void call(Object object) {
                // Other event types are ignored, and refresh events arriving while the fragment is
                // not added to an activity are dropped.
                if (object instanceof RefreshProfileEvent)
                    if (isAdded()) {
                        presenter.getProfileData();
                        presenter.getStatistics();
                    }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled;
        switch (item.getItemId()) {

            // Opens the edit-profile screen and reports the item as handled whatever the
            // superclass returns.
            case R.id.edit_text:
                Intent intent = ProfileDetailsActivity.createIntent(getActivity(), EditProfileFragment_.class.getName());
                startActivity(intent);
                super.onOptionsItemSelected(item);
                isHandled = true;
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
                break;
        }
        return isHandled;
    }

    /**
     * Row order is friends, duels, success story, rewards, categories, so five rows normally and
     * three when hideOnRelease is true. Duels counts won plus lost, e.g. 3 won and 2 lost gives 5.
     * Categories shows the size of the category list.
     */
    List<ProfileData> getDataToList(RealmStatistics statistics) {
        int duels = statistics.getDuels().getLost() + statistics.getDuels().getWon();
        List<ProfileData> profileDataList = new ArrayList<>();
        if (!BuildFlavorHelper.hideOnRelease()) {
            profileDataList.add(new ProfileData(R.drawable.friends_icon, statistics.getFriends(), getString(R.string.profile_friends_label), FriendsFragment_.class.getName()));
            profileDataList.add(new ProfileData(R.drawable.duels_icon, duels, getString(R.string.profile_duels_label), DuelsFragment_.class.getName()));
        }
        profileDataList.add(new ProfileData(R.drawable.succes_story, statistics.getSuccess_story(), getString(R.string.profile_success_story_label), SuccessStoryFragment_.class.getName()));
        profileDataList.add(new ProfileData(R.drawable.rewards_icon, statistics.getRewards(), getString(R.string.profile_rewards_label), RewardsFragment_.class.getName()));
        profileDataList.add(new ProfileData(R.drawable.category_icon, statistics.getCategories().size(), getString(R.string.profile_categories_label), CategoriesChooseFragment_.class.getName()));

        return profileDataList;
    }

    @Override
    public void setProfileFields(RealmProfile profileInformation) {

        // Points are shortened by StringUtils.getShortPoints before display; the points view is
        // written only when it was found in the layout.
        String shortPoints = StringUtils.getShortPoints(profileInformation.getPoints());
        if (points != null) {
            points.setText(shortPoints);
        }

        // Name is followed by the profile_from string and a space, so the bold city text reads
        // after it.
        name.setText(profileInformation.getName() + " " + getString(R.string.profile_from) + " ");
        name.setTypeface(null, Typeface.BOLD);
        city.setText(profileInformation.getRegion());
        city.setTypeface(null, Typeface.BOLD);
        country.setText(profileInformation.getCountry());
        // The progress bar takes the raw level as its progress value; level views are made visible
        // only when not hidden for release.
        if (!BuildFlavorHelper.hideOnRelease()) {
            progressBar.setProgress(profileInformation.getLevel());
            level.setText(getString(R.string.profile_level) + " " + profileInformation.getLevel());
            progressBar.setVisibility(View.VISIBLE);
            level.setVisibility(View.VISIBLE);
        }
        loadAvatar(profileInformation.getAvatar());
    }

    /**
     * Bolds from index 4 up to, but not including, the last character. For "Top 10 users." (length
     * 13) the span is 4..12, bolding "10 users". Text shorter than five characters gives an end
     * before the start, which setSpan rejects.
     */
    void setBoldTextInHeader(TextView view, String text) {
        SpannableString convertedText = new SpannableString(text);
        convertedText.setSpan(new StyleSpan(Typeface.BOLD), 4, convertedText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(convertedText);
    }

    @Override
    public void setAdapter(RealmStatistics realmStatistics) {

        // On release the whole badge area is hidden. Otherwise the badge is filled only when it
        // has a name, and the layout's own content stays in place when it has none.
        if (BuildFlavorHelper.hideOnRelease()) {
            badgeLayout.setVisibility(View.GONE);
        } else if (realmStatistics.getLastBadgeInformation().getName() != null) {
            badgeName.setText(realmStatistics.getLastBadgeInformation().getName());
            imageManager.load(realmStatistics.getLastBadgeInformation().getIcon(), badgeImage);
        }
        List<ProfileData> profileData = getDataToList(realmStatistics);
        profileAdapter.setData(profileData, this);
        // Layout manager and adapter are set again on every call, so a refresh rebinds the list
        // with the new rows.
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(profileAdapter);
    }

    @SuppressWarnings("deprecation")
    private void loadAvatar(RealmAvatar avatarData) {
        Log.d(TAG, "loadAvatar: " + avatarData.getType());
        // Needs a non-null type and a non-empty value; any type other than "default" or "facebook"
        // leaves the avatar unchanged.
        if (avatarData.getType() != null && !avatarData.getValue().equals("")) {
            // For "default" the value is a drawable resource name resolved at runtime. An unknown
            // name makes getIdentifier return 0, and the avatar view is left as it is.
            if (avatarData.getType().equals("default")) {
                Log.d(TAG, "loadAvatar: " + avatarData.getValue());
                String uri = avatarData.getValue();
                int imageResource = getContext().getResources().getIdentifier(uri, "drawable", getContext().getPackageName());
                if (imageResource != 0) {
                    avatar.setImageDrawable(ContextCompat.getDrawable(getContext(), imageResource));
                }
            } else if (avatarData.getType().equals("facebook")) {
                // For "facebook" the value is passed to the image manager as the image source and
                // drawn clipped to a circle.
                imageManager.loadInCircle(avatarData.getValue(), avatar);
            }
        }
    }
}
