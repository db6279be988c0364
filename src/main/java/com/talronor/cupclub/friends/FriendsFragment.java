/*
 * Loads the user's friends from the profile provider and shows them in a list, with a progress bar
 * while loading and a message area for empty or failed results. A successful load saves the
 * friends to Realm and then fills the adapter. A failed load falls back to the friends list last
 * saved in Realm. showView switches the three areas so only one is visible at a time, and the
 * subscription is released when the view is destroyed.
 */
package com.talronor.cupclub.friends;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.data.realm.objects.RealmFriend;
import com.talronor.cupclub.data.realm.objects.RealmFriendsList;
import com.talronor.cupclub.profile.ProfileDetailsActivity;
import com.talronor.cupclub.profile.ProfileProvider;
import com.talronor.cupclub.profile.ProfileProviderCachingImpl;
import com.talronor.cupclub.utils.ObservableUtils;
import com.talronor.proxyapi.data.response.Friend;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.IOException;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscription;

@EFragment(R.layout.fragment_friends)
public class FriendsFragment extends Fragment {

    public static final String TAG = FriendsFragment_.class.getSimpleName();

    @ViewById(R.id.recycler)
    RecyclerView recycler;
    @ViewById(R.id.progressbar)
    ProgressBar progressbar;
    @ViewById(R.id.messageLayout)
    RelativeLayout messageLayout;
    @ViewById(R.id.message_icon)
    ImageView messageIcon;
    @ViewById(R.id.error_message)
    TextView errorMessage;
    @Bean
    FriendsAdapter friendsAdapter;

    @Bean(ProfileProviderCachingImpl.class)
    ProfileProvider profileProvider;

    private Subscription friendsSubscription;

    /**
     * Shows the progress bar before the load starts so nothing stale appears while waiting.
     */
    @AfterViews
    public void setViews() {
        showView(progressbar, recycler, messageLayout);
        getFriends();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The answer of a load still running would reach views that are gone.
        friendsSubscription.unsubscribe();
    }

    /**
     * When the host is the profile details screen, the action bar title carries the count, such as
     * the label followed by " (3)" for three friends. An empty list replaces the rows with the
     * message area and its empty-response text.
     */
    private void setAdapter(RealmList<RealmFriend> friends) {
        Log.d(TAG, "setAdapter: " + friends.size());

        if(getActivity() instanceof ProfileDetailsActivity)
            ((ProfileDetailsActivity)getActivity()).actionBar.setTitle(getString(R.string.profile_friends_label) + " (" + friends.size() + ")");

        friendsAdapter.setData(friends, this);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(friendsAdapter);
        if (friends.size() == 0) {
            showView(messageLayout, progressbar, recycler);
            errorMessage.setText(getString(R.string.error_empty_response));
            messageIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.no_data));
        } else
            showView(recycler, progressbar, messageLayout);
    }


    /**
     * Each branch falls back to saved data first and only then sets the message text and icon, so
     * the text is set whether or not the message area ends up visible. With an empty saved list,
     * the error text overwrites the empty-response text set during the fallback.
     */
    void showError(Throwable error) {
        Log.d(TAG, "showError: ");
        if(error instanceof HttpException) {
            Log.e(TAG,"showError: httpexception",error);
            tryToLoadFromRealm();

            errorMessage.setText(getString(R.string.error_api));
            messageIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.no_data));
        } else if(error instanceof IOException) {
            Log.e(TAG,"showError ioexception: ",error);
            tryToLoadFromRealm();

            errorMessage.setText(getString(R.string.error_no_internet_connection));
            messageIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.no_internet));
        } else {
            Log.e(TAG, "showError: other exception",error);
            tryToLoadFromRealm();

            errorMessage.setText(getString(R.string.error_common));
            messageIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.no_data));
        }
    }

    /**
     * Reads the single saved friends list. If there is none, the message area is shown with
     * whatever text the caller sets next.
     */
    private void tryToLoadFromRealm() {
        Realm realm = Realm.getDefaultInstance();
        RealmFriendsList realmFriendsList = realm.where(RealmFriendsList.class).findFirst();

        if(realmFriendsList != null && realmFriendsList.getFriendsList() != null) {
            Log.d(TAG, "showError: realmFriendsList not null");
            // The unmanaged copy keeps the list usable after the Realm instance is closed below.
            setAdapter(realm.copyFromRealm(realmFriendsList).getFriendsList());
        } else {
            showView(messageLayout, progressbar, recycler);
        }
        realm.close();
    }

    /**
     * Both the success path and the error path end by showing either the list or the message area
     * in place of the progress bar.
     */
    private void getFriends() {
        friendsSubscription = profileProvider.getFriends()
                .compose(ObservableUtils.applySchedulers())
                .subscribe(friends -> saveFriendsToRealm(friends),
                        throwable -> {
                            showError(throwable);
                        });
    }

    /**
     * The first view becomes visible and the other two are removed from the layout.
     */
    private void showView(View visibleView, View invisibleView, View otherInvisibleView) {
        visibleView.setVisibility(View.VISIBLE);
        invisibleView.setVisibility(View.GONE);
        otherInvisibleView.setVisibility(View.GONE);
    }

    /**
     * Saves each friend, then, in a second transaction, a list object holding them, which is what
     * the fallback later reads. The adapter receives the local unmanaged list, so it stays valid
     * after the instance is closed. An empty response still saves an empty list and leads to the
     * empty message.
     */
    void saveFriendsToRealm(List<Friend> friendsList) {
        Log.d(TAG, "saveFriendsToRealm: ");
        Realm realm = Realm.getDefaultInstance();
        RealmList<RealmFriend> realmListFriends = new RealmList<>();

        for (Friend friend : friendsList) {
            RealmFriend realmFriend = new RealmFriend(friend);
            realmListFriends.add(realmFriend);
        }

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(realmListFriends);
        realm.commitTransaction();

        RealmFriendsList realmFriendsList = new RealmFriendsList(realmListFriends);

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(realmFriendsList);
        realm.commitTransaction();

        setAdapter(realmListFriends);
        realm.close();
    }
}
