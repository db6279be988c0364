/*
 * Builds the tick stream behind the challenge countdown and adapts it for display.
 * startProgressEmitter emits DEFAULT_TIMER_DIVIDER ticks per second for the requested time.
 * applyProgressTimerView drives a TimerView from that stream on the main thread. toSeconds turns
 * tick indexes into whole elapsed seconds.
 */
package com.talronor.cupclub.challenges;

import android.support.annotation.PluralsRes;
import android.util.Log;

import com.talronor.cupclub.utils.BuildFlavorHelper;

import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.EBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

@EBean
public class ProgressEmitter {

    private static final String TAG = ProgressEmitter.class.getSimpleName();

    /**
     * Must stay consistent with the 20 ms interval, since 1000 / 50 = 20.
     */
    public static final int DEFAULT_TIMER_DIVIDER = 50;

    public static Observable<Long> startProgressEmitter(int seconds) {
        // Ticks every 20 ms, i.e. DEFAULT_TIMER_DIVIDER ticks per second
        return Observable.interval(20, TimeUnit.MILLISECONDS)
                .take(seconds * DEFAULT_TIMER_DIVIDER)
                .onBackpressureLatest();
    }

    public static Observable.Transformer<Long, Long> applyProgressTimerView(ChallengeContract.TimerView timer, int seconds,
                                                                            @PluralsRes int plural_res) {
        Observable.Transformer<Long, Long> transformer;

        // Test builds pass the stream through unchanged, with no main-thread hop and no view
        // calls.
        if (BuildFlavorHelper.onlyTestBuild()) {
            Log.d(TAG, "applyProgressTimerView: ");
            transformer = longObservable -> longObservable;
        } else {
            // The view is set up on subscribe, updated with each tick value, and hidden on
            // completion or error. Errors are also logged.
            transformer = observable -> observable.observeOn(AndroidSchedulers.mainThread())
                    .onBackpressureLatest()
                    .doOnError(throwable -> Log.e(TAG, throwable.getMessage()))
                    .doOnSubscribe(() -> timer.setTimer(seconds, plural_res))
                    .doOnNext(timer::updateTimer)
                    .doOnTerminate(timer::hideTimer)
                    ;
        }
        return transformer;

    }

    public static Observable.Transformer<Long, Integer> toSeconds() {
        // Long division already truncates, so floor changes nothing. For example, tick 149 / 50
        // gives 2.
        return longObservable -> longObservable.map(aLong -> (int) Math.floor(aLong / DEFAULT_TIMER_DIVIDER))
                .onBackpressureLatest();
    }


}
