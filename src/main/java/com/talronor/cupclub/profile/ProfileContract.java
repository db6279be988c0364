/*
 * Pairs the profile screen's presenter and view. The presenter has setup, attach and detach,
 * loading and statistics-saving calls, two of the loaders taking a Throwable. The view takes
 * stored statistics for its list and a stored profile for its fields.
 */
package com.talronor.cupclub.profile;

import com.talronor.cupclub.data.realm.objects.RealmProfile;
import com.talronor.cupclub.data.realm.objects.RealmStatistics;
import com.talronor.proxyapi.data.response.Statistics;

interface ProfileContract {

    /**
     * T is bound to this contract's View, so a presenter can only attach a matching view type.
     */
    interface Presenter<T extends View> {
        void init();
        void attachView(T view);
        void detachedView (T view);
        void loadProfileWithRealmObject(Throwable e);
        void loadStatisticsWithRealmObject(Throwable e);
        void getProfileData();
        void saveStatisticsInDatabase(Statistics statistics);
    }

    interface View {
        void setAdapter(RealmStatistics realmStatistics);
        void setProfileFields(RealmProfile realmProfile);
    }
}
