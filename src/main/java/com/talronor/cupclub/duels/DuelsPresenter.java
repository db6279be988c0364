/*
 * Reads the duel win and loss counts from the first RealmStatistics record and turns them into the
 * duels view. When both counts are zero the view shows its no-data message; otherwise it gets two
 * percent texts and three chart layers. The Observable body stores the counts in fields, and
 * handleStatistics reads them afterwards.
 */
package com.talronor.cupclub.duels;

import android.util.Log;

import com.talronor.cupclub.data.realm.objects.RealmStatistics;

import io.realm.Realm;

import org.androidannotations.annotations.EBean;

import rx.Observable;
import rx.Subscriber;

@EBean
public class DuelsPresenter implements DuelsContract.Presenter {

    private DuelsContract.View view;

    int wonCount;
    int lostCount;

    @Override
    public void init() {
        getStatistics();
    }

    @Override
    public void attachView(DuelsContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView(DuelsContract.View view) {
        this.view = null;
    }

    private void getStatistics() {
        // No scheduler is given, so the body runs synchronously on the thread that calls init, and
        // the view callbacks arrive before init returns.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                Realm realm = Realm.getDefaultInstance();
                RealmStatistics rs = realm.where(RealmStatistics.class).findFirst();

                // A missing record and a record with no duels both count as no data.
                if (rs != null && rs.getDuels() != null) {
                    wonCount = rs.getDuels().getWon();
                    lostCount = rs.getDuels().getLost();
                } else {
                    wonCount = 0;
                    lostCount = 0;
                }

                // The counts are copied into int fields before the realm is closed, so nothing is
                // read from the managed object after close.
                realm.close();

                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribe(b -> handleStatistics(), t -> {
            Log.e(DuelsFragment.TAG, "getStatistics: ", t);
        });
    }

    private void handleStatistics() {
        if (wonCount == 0 && lostCount == 0)
            view.noDataMessage();
        else
            showStatistics();
    }

    private void showStatistics() {
        Log.d(DuelsFragment.TAG, "showStatistics - won: " + wonCount + ", lost: " + lostCount);
        // The sum is not zero here, because handleStatistics routes the zero-and-zero case to
        // noDataMessage.
        int summary = wonCount + lostCount;
        int wonRatio = getWonScoreRatio(wonCount, summary);
        Log.d(DuelsFragment.TAG, "showStatistics won ratio: " + wonRatio);
        // Computing lost as 100 minus won keeps the total at 100: won 1 and lost 2 give 33% and
        // 67%.
        int lostRatio = 100 - wonRatio;

        String wonText = String.valueOf(wonRatio) + "%";
        String lostText = String.valueOf(lostRatio) + "%";

        view.loadWinText(wonText);
        view.loadLoseText(lostText);
        // The order of these calls sets the stacking of the layers in the view.
        view.prepareBackgroundCanvas();
        view.prepareLineCanvas();
        view.prepareProgressCanvas(wonRatio);
    }

    private int getWonScoreRatio(int count, int sum) {
        Log.d(DuelsFragment.TAG, "getWonScoreRatio: count: " + count + ", sum: " + sum);
        // Integer division truncates: 3 of 4 gives 75, and 2 of 3 gives 66.
        return (count * 100) / sum;
    }
}
