/*
 * Subclass used in place of ProfileFragment, which wires that class's beans, views and click
 * handler for its AndroidAnnotations annotations. onCreate installs this fragment's own
 * OnViewChangedNotifier while init_ registers the fragment and fills the bean fields, then
 * restores the previous notifier. onCreateView keeps the root view, and onViewCreated then
 * triggers onViewChanged, which looks up every bound view, attaches the message click and calls
 * initPresenter. onDestroyView clears all view references, and builder creates instances carrying
 * arguments.
 */
package com.talronor.cupclub.profile;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.talronor.cupclub.R;
import com.talronor.cupclub.images.GlideImageManager_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileFragment_ extends ProfileFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Lookups go through the stored root view, so they return null before onCreateView and after
     * onDestroyView.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each bean comes from its getInstance_ call with the hosting activity as context.
        profileProvider = ProfileProviderCachingImpl_.getInstance_(getActivity());
        imageManager = GlideImageManager_.getInstance_(getActivity());
        profileAdapter = ProfileAdapter_.getInstance_(getActivity());
        presenter = ProfilePresenter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers makes the registration in init_ land on this fragment's notifier; the
        // previous one is put back afterwards so outer setup is unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is kept; only when it returns null is fragment_profile
        // inflated, without attaching to the container, which the fragment manager does itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_profile, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the fields stops the destroyed view tree from being held until the next
        // onCreateView.
        super.onDestroyView();
        contentView_ = null;
        progressBar = null;
        avatar = null;
        points = null;
        name = null;
        city = null;
        country = null;
        message = null;
        level = null;
        badgeImage = null;
        date = null;
        badgeName = null;
        recycler = null;
        badgeLayout = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null.
        progressBar = ((RoundCornerProgressBar) hasViews.findViewById(R.id.progressbar));
        avatar = ((ImageView) hasViews.findViewById(R.id.avatar));
        points = ((TextView) hasViews.findViewById(R.id.points));
        name = ((TextView) hasViews.findViewById(R.id.name));
        city = ((TextView) hasViews.findViewById(R.id.city));
        country = ((TextView) hasViews.findViewById(R.id.country));
        message = ((TextView) hasViews.findViewById(R.id.message));
        level = ((TextView) hasViews.findViewById(R.id.level));
        badgeImage = ((ImageView) hasViews.findViewById(R.id.badge));
        date = ((TextView) hasViews.findViewById(R.id.date));
        badgeName = ((TextView) hasViews.findViewById(R.id.badge_name));
        recycler = ((RecyclerView) hasViews.findViewById(R.id.recycler));
        badgeLayout = ((RelativeLayout) hasViews.findViewById(R.id.badge_layout));
        if (message != null) {
            message.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ProfileFragment_.this.onSpecialMessageClick();
                }
            });
        }
        // Called only after every view field is bound, which is what the @AfterViews method relies
        // on.
        initPresenter();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ProfileFragment>
    {


        @Override
        public ProfileFragment build() {
            // The argument bundle collected by the builder becomes the fragment's arguments.
            ProfileFragment_ fragment_ = new ProfileFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
