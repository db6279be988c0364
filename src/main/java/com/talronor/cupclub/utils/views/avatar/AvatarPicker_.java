/*
 * Subclass of AvatarPicker that inflates the avatar_picker layout into itself, binds the pager,
 * wires the two clickable areas to previousAvatar and nextAvatar, and then runs initAdapter. The
 * constructor registers this view with a private notifier and takes the adapter from
 * AvatarViewPagerAdapter_.getInstance_. onFinishInflate inflates once and fires the notifier,
 * which calls onViewChanged. The adapter is therefore set before the views are bound, which
 * initAdapter relies on.
 */
package com.talronor.cupclub.utils.views.avatar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.talronor.cupclub.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AvatarPicker_
    extends AvatarPicker
    implements OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AvatarPicker_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static AvatarPicker build(Context context, AttributeSet attrs) {
        AvatarPicker_ instance = new AvatarPicker_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.avatar_picker, this);
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned during construction, before any inflation, so initAdapter finds the adapter
        // non-null.
        avatarViewPagerAdapter = AvatarViewPagerAdapter_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        avatarViewPager = ((ViewPager) hasViews.findViewById(R.id.avatar_view_pager));
        View view_left_clickable_area = hasViews.findViewById(R.id.left_clickable_area);
        View view_right_clickable_area = hasViews.findViewById(R.id.right_clickable_area);
        // If the layout lacks either area, that area simply gets no click handler.
        if (view_left_clickable_area!= null) {
            view_left_clickable_area.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    AvatarPicker_.this.previousAvatar();
                }

            });
        }
        if (view_right_clickable_area!= null) {
            view_right_clickable_area.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    AvatarPicker_.this.nextAvatar();
                }

            });
        }
        // Called last, so the pager field is assigned before the adapter and the listeners are
        // attached to it.
        initAdapter();
    }

}
