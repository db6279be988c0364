package com.talronor.cupclub.categories;

import com.talronor.proxyapi.data.response.GameCategory;

import java.util.HashMap;
import java.util.Map;

interface CategoriesContract {


    interface CategoriesView {
        /**
         * Displays list of @link{GameCategory} to chose or choosen
         *
         * @param categoryFavMap map with key: category, value: boolean if fav
         */
        void setAdapterData(HashMap<GameCategory, Boolean> categoryFavMap);

        void showError(Throwable error);

        /**
         * Called after the favourites were sent and the returned profile saved.
         */
        void finishedAndUpdated();

        /**
         * True when loading starts, false once it completes.
         */
        void toggleLoading(boolean loading);

    }

    interface Presenter {

        void init(String callingActivity);

        /**
         * Only entries mapped to true are sent as favourites.
         */
        void updateProfile(Map<GameCategory, Boolean> mapOfCategories);

        void attachView(CategoriesContract.CategoriesView categoriesView);

        void detachView(CategoriesContract.CategoriesView categoriesView);

        void sendRxBusMessage();

    }
}
