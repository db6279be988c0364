/*
 * Wires DuelsFragment into the fragment lifecycle. During onCreate, init_ registers the fragment
 * on its own notifier and fills in the won and lost texts, two colors and the presenter before the
 * parent's onCreate runs. onCreateView keeps the root that findViewById searches. onViewCreated
 * fires the notifier, whose onViewChanged binds the two layouts and then calls startPresenter and
 * getScreenDimensions. onDestroyView clears the root and both layouts.
 */
package com.talronor.cupclub.duels;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talronor.cupclub.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DuelsFragment_
    extends DuelsFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in so that init_ registers with this fragment's notifier; the previous notifier
        // is restored afterwards.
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
        if (contentView_ == null) {
            // fragment_duels is used only when the parent's onCreateView returns null.
            contentView_ = inflater.inflate(R.layout.fragment_duels, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The layout fields are cleared together with the root so the destroyed views are not
        // kept; the next onViewChanged binds them again.
        view = null;
        errorLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        wonText = resources_.getString(R.string.won);
        lostText = resources_.getString(R.string.lost);
        // getActivity is non-null here because onCreate follows attachment; ContextCompat.getColor
        // also works below API 23.
        textColor = ContextCompat.getColor(getActivity(), R.color.duels_text);
        textShadow = ContextCompat.getColor(getActivity(), R.color.black_30_transparent);
        presenter = DuelsPresenter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super attaches the presenter, so it has its view before getScreenDimensions starts it.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DuelsFragment_.FragmentBuilder_ builder() {
        return new DuelsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound before the two calls below, so those calls can rely on view and errorLayout.
        view = ((RelativeLayout) hasViews.findViewById(R.id.duel_fragment_layout));
        errorLayout = ((RelativeLayout) hasViews.findViewById(R.id.duels_error_layout));
        // The @AfterViews methods run in declaration order.
        startPresenter();
        getScreenDimensions();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DuelsFragment_.FragmentBuilder_, DuelsFragment>
    {


        @Override
        public DuelsFragment build() {
            // Each build makes a new fragment carrying the builder's argument bundle.
            DuelsFragment_ fragment_ = new DuelsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
