/*
 * Subclass of DetailsChallengeFragment that sets up its presenter and binds its views through the
 * AndroidAnnotations notifier. In onCreate, init_ registers the fragment as a view-change listener
 * and sets the presenter before the base onCreate runs. Once the base onViewCreated returns, the
 * notifier calls onViewChanged, which binds the image view and calls initChallengeManager.
 * onDestroyView drops the view references, and the next onViewCreated binds them again.
 */
package com.talronor.cupclub.challenges.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talronor.cupclub.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailsChallengeFragment_
        extends DetailsChallengeFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root of the current view; findViewById searches only under it, and it is null whenever no
     * view exists.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier while init_ registers the listener, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base onCreateView is kept; the layout is inflated only when the
        // base returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_details_challenge, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the destroyed view hierarchy be released while the fragment object
        // stays alive, for example on the back stack.
        contentView_ = null;
        detailsChallengeImageView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so the presenter exists before any base lifecycle method
        // runs.
        presenter = DetailsChallengePresenter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base attaches the presenter first, so initChallengeManager starts an attached one.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast throws ClassCastException if the layout holds another view type under this id.
        detailsChallengeImageView = (DetailsChallengeImageView) hasViews.findViewById(R.id.details_challenge_image_view);
        // initChallengeManager runs only after the image view is bound, once for each new view.
        initChallengeManager();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, DetailsChallengeFragment> {

        @Override
        public DetailsChallengeFragment build() {
            // The builder's arguments are attached before the fragment is handed out, so
            // getArguments works from onCreate on.
            DetailsChallengeFragment_ fragment_ = new DetailsChallengeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
