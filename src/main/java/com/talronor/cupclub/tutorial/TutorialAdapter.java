/*
 * Pager adapter over the PagerItem enum. The page count is the number of constants. Page n
 * inflates the n-th constant's layout and fills in its text and image. Each page view is its own
 * key, so destroyItem removes the object it was given, and isViewFromObject compares by identity.
 */
package com.talronor.cupclub.tutorial;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talronor.cupclub.R;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * One page per PagerItem, in declaration order, each showing its content's text and image.
 */
@EBean
class TutorialAdapter extends PagerAdapter {

    @RootContext
    Context mContext;

    @Override
    public int getCount() {
        return PagerItem.values().length;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // position must be from 0 to getCount() minus 1. For example, position 2 reads the third
        // constant in declaration order.
        PagerItem pagerItem = PagerItem.values()[position];
        // attachToRoot is false, so the call returns the page's own root view, which is added to
        // the collection by hand below.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(pagerItem.getLayoutRes(), collection, false);

        ((TextView) layout.findViewById(R.id.tutorial_item_text)).setText(pagerItem.getContent().getStringRes());
        ((ImageView) layout.findViewById(R.id.tutorial_item_image)).setImageResource(pagerItem.getContent().getDrawableRes());

        // The page view is added here and returned as its own key.
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // view is the layout returned by instantiateItem for this position.
        collection.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
