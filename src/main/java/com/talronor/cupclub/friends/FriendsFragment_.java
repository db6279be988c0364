/*
 * Wires FriendsFragment into the fragment lifecycle. During onCreate, init_ registers the fragment
 * on its own notifier and creates the friends adapter and profile provider before the parent's
 * onCreate runs. onCreateView keeps the root that findViewById searches. onViewCreated fires the
 * notifier, whose onViewChanged binds five views and then calls setViews. onDestroyView clears the
 * root and the same five view fields.
 */
package com.talronor.cupclub.friends;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.profile.ProfileProviderCachingImpl_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsFragment_
    extends FriendsFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this fragment's notifier is
        // swapped in and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // fragment_friends is inflated only when the parent's onCreateView returns null;
        // attachToRoot is false because the fragment manager adds the view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_friends, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every view bound in onViewChanged is cleared here, so nothing from the destroyed view
        // outlives it; the adapter and provider are kept.
        contentView_ = null;
        recycler = null;
        progressbar = null;
        messageLayout = null;
        messageIcon = null;
        errorMessage = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both are set before super.onCreate, so they exist before any parent lifecycle code and
        // before setViews.
        friendsAdapter = FriendsAdapter_.getInstance_(getActivity());
        profileProvider = ProfileProviderCachingImpl_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FriendsFragment_.FragmentBuilder_ builder() {
        return new FriendsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches contentView_ through the findViewById override; an id absent from
        // fragment_friends leaves its field null.
        recycler = ((RecyclerView) hasViews.findViewById(R.id.recycler));
        progressbar = ((ProgressBar) hasViews.findViewById(R.id.progressbar));
        messageLayout = ((RelativeLayout) hasViews.findViewById(R.id.messageLayout));
        messageIcon = ((ImageView) hasViews.findViewById(R.id.message_icon));
        errorMessage = ((TextView) hasViews.findViewById(R.id.error_message));
        // Views are bound before the friends request starts.
        setViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FriendsFragment_.FragmentBuilder_, FriendsFragment>
    {


        @Override
        public FriendsFragment build() {
            // Each build makes a new fragment with the builder's bundle as its arguments.
            FriendsFragment_ fragment_ = new FriendsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
