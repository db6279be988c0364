package com.talronor.cupclub.challenges.memo2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.talronor.cupclub.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates memo_card_item into itself, binds the card image and resolves the cover
 * drawable. Create it through build(Context).
 */
public final class CardItemView_
    extends CardItemView
    implements OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CardItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * onFinishInflate is called by hand because this view is created in code, not from XML.
     */
    public static CardItemView build(Context context) {
        CardItemView_ instance = new CardItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated a second time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.memo_card_item, this);
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        coverDrawable = ContextCompat.getDrawable(getContext(), R.drawable.memo_box);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = ((ImageView) hasViews.findViewById(R.id.memo_card_item_image));
        // Shows the cover as soon as the image is bound.
        setCoverImage();
    }

}
