/*
 * Gives PendingScreenDialog its lifecycle wiring and takes no arguments. During onCreate, init_
 * registers this dialog on its own notifier. onCreateView keeps the root that findViewById
 * searches. onViewCreated fires the notifier, whose onViewChanged attaches the exit listener and
 * then calls afterViews. onDestroyView clears the root, after which findViewById returns null.
 */
package com.talronor.cupclub.dialog.success;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talronor.cupclub.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the pending layout and binds the exit button of PendingScreenDialog. Create it through
 * builder().
 */
public final class PendingScreenDialog_ extends PendingScreenDialog
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The dialog's notifier is current only while init_ registers the listener; the previous
        // one returned here is restored once super.onCreate ends.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // pending_screen_dialog is inflated only when the parent's onCreateView returns null;
        // attachToRoot is false because the fragment manager adds the view to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.pending_screen_dialog, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the root is held, since the exit button is not kept in a field.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the exit button, then runs afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PendingScreenDialog_.FragmentBuilder_ builder() {
        return new PendingScreenDialog_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looked up by raw id through the findViewById override; if the layout lacks it, no
        // listener is set.
        View view_2131689987 = hasViews.findViewById(2131689987);
        if (view_2131689987!= null) {
            view_2131689987.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PendingScreenDialog_.this.onExitClick();
                }

            }
            );
        }
        // Runs after the listener is attached, whether or not the button was found.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PendingScreenDialog_.FragmentBuilder_, PendingScreenDialog>
    {


        @Override
        public PendingScreenDialog build() {
            PendingScreenDialog_ fragment_ = new PendingScreenDialog_();
            // The builder's bundle is the only argument source, and this builder declares no
            // setters of its own.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
