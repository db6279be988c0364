/*
 * Splits the duels screen in two. The presenter loads the statistics and calls back the view, and
 * the view adds the text and chart layers. The presenter holds the view between attachView and
 * detachView.
 */
package com.talronor.cupclub.duels;

interface DuelsContract {

    interface Presenter<T extends View> {
        void init();

        void attachView(T view);

        void detachView(T view);
    }

    interface View {
        void prepareBackgroundCanvas();

        void prepareLineCanvas();

        void prepareProgressCanvas(int value);

        void loadWinText(String text);

        void loadLoseText(String text);

        void noDataMessage();
    }
}
