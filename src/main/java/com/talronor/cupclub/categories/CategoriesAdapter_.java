/*
 * Builds a CategoriesAdapter through getInstance_, which keeps the given Context and fills
 * imageManager with a GlideImageManager_ instance for it; rebind swaps in a new Context and
 * refills imageManager the same way.
 */
package com.talronor.cupclub.categories;

import android.content.Context;

import com.talronor.cupclub.images.GlideImageManager_;

public final class CategoriesAdapter_
    extends CategoriesAdapter
{

    private Context context_;

    private CategoriesAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static CategoriesAdapter_ getInstance_(Context context) {
        return new CategoriesAdapter_(context);
    }

    private void init_() {
        imageManager = GlideImageManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
