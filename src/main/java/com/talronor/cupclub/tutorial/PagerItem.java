/*
 * Describes the pages of the tutorial pager. Each constant pairs a layout resource with a Content
 * that supplies that page's text and image resources. All five constants share the same layout and
 * the same Content.
 */
package com.talronor.cupclub.tutorial;

import com.talronor.cupclub.R;

enum PagerItem {
    FIRST(R.layout.tutorial_item, Content.DEFAULT),
    SECOND(R.layout.tutorial_item, Content.DEFAULT),
    THIRD(R.layout.tutorial_item, Content.DEFAULT),
    FOURTH(R.layout.tutorial_item, Content.DEFAULT),
    FIFTH(R.layout.tutorial_item, Content.DEFAULT);

    private int layoutRes;
    private Content content;

    PagerItem(int layoutRes, Content content) {
        this.layoutRes = layoutRes;
        this.content = content;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public Content getContent() {
        return content;
    }

    /**
     * Content holds one string resource and one drawable resource, which are read through its two
     * getters. DEFAULT is its only entry.
     */
    enum Content {
        DEFAULT(R.string.temporary_tutorial_text, R.drawable.tutorial);

        private int stringRes;
        private int drawableRes;

        Content(int stringRes, int drawableRes) {
            this.stringRes = stringRes;
            this.drawableRes = drawableRes;
        }

        public int getStringRes() {
            return stringRes;
        }

        public int getDrawableRes() {
            return drawableRes;
        }
    }
}
