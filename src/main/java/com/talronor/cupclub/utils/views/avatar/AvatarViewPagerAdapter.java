/*
 * Pager adapter that supplies twenty fixed avatar images, one per page, where the page index is
 * the image's position in the list. When the pager asks for a page, instantiateItem inflates
 * avatar_image_item into the pager, and destroyItem removes it again. The inflated layout itself
 * serves as the page key, so isViewFromObject is an identity check. The context is injected as the
 * AndroidAnnotations root context and is used for both inflation and drawable loading.
 */
package com.talronor.cupclub.utils.views.avatar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talronor.cupclub.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
class AvatarViewPagerAdapter extends PagerAdapter {

    @RootContext
    Context context;

    /**
     * List order defines the page index: position 0 shows avatar_1 and position 19 shows
     * avatar_20. This is the index AvatarPicker reports and accepts.
     */
    private List<Integer> avatarsDrawables = new ArrayList<>(20);

    {
        avatarsDrawables.add(R.drawable.avatar_1);
        avatarsDrawables.add(R.drawable.avatar_2);
        avatarsDrawables.add(R.drawable.avatar_3);
        avatarsDrawables.add(R.drawable.avatar_4);
        avatarsDrawables.add(R.drawable.avatar_5);
        avatarsDrawables.add(R.drawable.avatar_6);
        avatarsDrawables.add(R.drawable.avatar_7);
        avatarsDrawables.add(R.drawable.avatar_8);
        avatarsDrawables.add(R.drawable.avatar_9);
        avatarsDrawables.add(R.drawable.avatar_10);
        avatarsDrawables.add(R.drawable.avatar_11);
        avatarsDrawables.add(R.drawable.avatar_12);
        avatarsDrawables.add(R.drawable.avatar_13);
        avatarsDrawables.add(R.drawable.avatar_14);
        avatarsDrawables.add(R.drawable.avatar_15);
        avatarsDrawables.add(R.drawable.avatar_16);
        avatarsDrawables.add(R.drawable.avatar_17);
        avatarsDrawables.add(R.drawable.avatar_18);
        avatarsDrawables.add(R.drawable.avatar_19);
        avatarsDrawables.add(R.drawable.avatar_20);
    }

    @Override
    public int getCount() {
        return avatarsDrawables == null ? 0 : avatarsDrawables.size();
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching so the layout can be added explicitly below and returned as
        // the page key.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.avatar_image_item, collection, false);
        ImageView imageView = (ImageView) layout.findViewById(R.id.avatar_iv);
        imageView.setImageDrawable(ContextCompat.getDrawable(context, avatarsDrawables.get(position)));
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // view is the layout that instantiateItem returned for this position.
        collection.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
