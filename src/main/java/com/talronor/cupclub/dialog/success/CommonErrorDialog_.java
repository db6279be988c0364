/*
 * Wires CommonErrorDialog into the fragment lifecycle. onCreate points the static notifier at this
 * dialog's own notifier while init_ registers the listener and reads the arguments, then restores
 * the previous one. onCreateView stores the root in contentView_, which findViewById searches.
 * onViewCreated fires the notifier, so onViewChanged binds the views and listeners against that
 * root and ends in afterViews. onDestroyView clears the root and errorTextView, so a later view is
 * bound afresh.
 */
package com.talronor.cupclub.dialog.success;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talronor.cupclub.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injects textToDisplay from the arguments and binds the text and the three buttons of
 * CommonErrorDialog. Create it through builder().
 */
public final class CommonErrorDialog_ extends CommonErrorDialog
    implements HasViews, OnViewChangedListener
{

    public static final String TEXT_TO_DISPLAY_ARG = "textToDisplay";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ attaches to whichever notifier is current, so
        // this one is swapped in first and the returned previous notifier is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are read before super.onCreate, so textToDisplay is already set when the
        // parent's onCreate runs.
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
        // The parent's view wins; dialog_error is inflated only when it returns null, and it is
        // not attached because the fragment manager adds the view to the container itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_error, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        errorTextView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the views, then runs afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CommonErrorDialog_.FragmentBuilder_ builder() {
        return new CommonErrorDialog_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These lookups go through the findViewById override, so they search contentView_; an id
        // absent from the layout gives null, and the checks below then skip its listener.
        errorTextView = ((TextView) hasViews.findViewById(R.id.dialog_error_text));
        // This view has no named id; a click on it runs onExitClick.
        View view_2131689987 = hasViews.findViewById(2131689987);
        View view_dialog_sync_error_skip = hasViews.findViewById(R.id.dialog_sync_error_skip);
        View view_dialog_sync_error_retry = hasViews.findViewById(R.id.dialog_sync_error_retry);
        if (view_2131689987!= null) {
            view_2131689987.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CommonErrorDialog_.this.onExitClick();
                }

            }
            );
        }
        if (view_dialog_sync_error_skip!= null) {
            view_dialog_sync_error_skip.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CommonErrorDialog_.this.skip();
                }

            }
            );
        }
        if (view_dialog_sync_error_retry!= null) {
            view_dialog_sync_error_retry.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CommonErrorDialog_.this.retry();
                }

            }
            );
        }
        // afterViews comes last, so errorTextView and every listener are in place when it runs.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Without arguments, or without the key, textToDisplay stays null.
        if (args_ != null) {
            if (args_.containsKey(TEXT_TO_DISPLAY_ARG)) {
                textToDisplay = args_.getString(TEXT_TO_DISPLAY_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CommonErrorDialog_.FragmentBuilder_, CommonErrorDialog>
    {


        @Override
        public CommonErrorDialog build() {
            CommonErrorDialog_ fragment_ = new CommonErrorDialog_();
            // Every build creates a new dialog carrying the bundle filled by the builder's
            // setters.
            fragment_.setArguments(args);
            return fragment_;
        }

        public CommonErrorDialog_.FragmentBuilder_ textToDisplay(String textToDisplay) {
            // Stored under the same key that injectFragmentArguments_ reads back.
            args.putString(TEXT_TO_DISPLAY_ARG, textToDisplay);
            return this;
        }

    }

}
