/*
 * Subclass of ContactFragment that fills its strings and provider, binds its form views and hooks
 * the send button. init_ runs inside onCreate before the base method: it registers the fragment on
 * its notifier, reads four strings from resources and sets the contact provider. When the base
 * onViewCreated returns, the notifier calls onViewChanged, which binds the message field, send
 * button and toolbar gradient, sets the click listener and calls hideGradient. onDestroyView
 * clears those bindings so the next view rebinds them.
 */
package com.talronor.cupclub.contact;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.talronor.cupclub.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injects the provider and the message texts before onCreate. Once the view exists it binds the
 * form and the send click, then hides the toolbar gradient outside MainActivity.
 */
public final class ContactFragment_
    extends ContactFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root of the current view; null outside the span from onCreateView to onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous global notifier is put back after init_ and the base onCreate, so only
        // registrations made in between land on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView.
     */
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
            // Inflated only when the base onCreateView returns null; attachToRoot is false because
            // the fragment manager adds the view to the container.
            contentView_ = inflater.inflate(R.layout.fragment_contact, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // These three bindings are cleared with the view so a fragment kept without a view does
        // not hold the old one.
        messageHolder = null;
        sendButton = null;
        toolbarGradient = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getResources needs an attached fragment, which holds in onCreate; the strings are read
        // again on each onCreate.
        Resources resources_ = this.getResources();
        errorMsg = resources_.getString(R.string.error_common);
        noInternet = resources_.getString(R.string.error_no_internet_connection);
        msgNotSent = resources_.getString(R.string.message_not_sent);
        msgSent = resources_.getString(R.string.message_sent);
        contactProvider = ContactProviderImpl_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ContactFragment_.FragmentBuilder_ builder() {
        return new ContactFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        messageHolder = ((EditText) hasViews.findViewById(R.id.fragment_contact_message));
        sendButton = ((Button) hasViews.findViewById(R.id.fragment_contact_send_button));
        toolbarGradient = hasViews.findViewById(R.id.fragment_contact_toolbar_background);
        // The button is looked up a second time for the listener; when the layout has no such id
        // the click hookup is skipped instead of throwing.
        View view_fragment_contact_send_button = hasViews.findViewById(R.id.fragment_contact_send_button);
        if (view_fragment_contact_send_button != null) {
            view_fragment_contact_send_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ContactFragment_.this.onSendButtonClicked();
                }
            });
        }
        // Runs after all bindings, so it sees the views of the current layout.
        hideGradient();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ContactFragment_.FragmentBuilder_, ContactFragment>
    {

        @Override
        public ContactFragment build() {
            // Arguments are set before return, so they are available from onCreate.
            ContactFragment_ fragment_ = new ContactFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
