/*
 * Stores the memo data of a challenge in Realm: timing values, background, tip, cards per set,
 * column count, and two nested lists of cards and set images. The constructor copies each scalar
 * and wraps every card and set image in its Realm counterpart. convert unwraps both lists and
 * builds a MemoData, so RealmMemoChallenge can save and restore it as one unit.
 */
package com.talronor.cupclub.challenges.data.memo;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.cupclub.data.realm.IRealmCascade;
import com.talronor.proxyapi.data.response.challenges.Card;
import com.talronor.proxyapi.data.response.challenges.MemoData;
import com.talronor.proxyapi.data.response.challenges.SetImage;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

public class RealmMemoData extends RealmObject implements ConvertibleRealmObject<MemoData>, IRealmCascade {

    private int timeToRemember;
    private int timeToFinish;
    private String background;
    private String tip;
    private int cardsInSet;
    private int columns;
    private RealmList<RealmCard> cards;
    private RealmList<RealmSetImage> setImages;

    public RealmMemoData() { }

    public RealmMemoData(MemoData memoData) {
        this.background = memoData.getBackground();
        this.tip = memoData.getTip();
        this.timeToRemember = memoData.getTimeToRemember();
        this.timeToFinish = memoData.getTimeToFinish();
        this.cardsInSet = memoData.getCardsInSet();
        this.columns = memoData.getColumns();

        // getCards and getSetImages must both be non-null. Each list keeps its source order, so
        // three cards in give three RealmCard entries in the same order.
        this.cards = new RealmList<>();
        this.setImages = new RealmList<>();
        for (Card card : memoData.getCards()) {
            this.cards.add(new RealmCard(card));
        }
        for (SetImage setImage : memoData.getSetImages()) {
            this.setImages.add(new RealmSetImage(setImage));
        }
    }

    public MemoData convert() {
        List<Card> cards = new ArrayList<>();
        List<SetImage> setImages = new ArrayList<>();
        for (RealmCard card : this.cards) {
            cards.add(card.convert());
        }
        for (RealmSetImage setImage : this.setImages) {
            setImages.add(setImage.convert());
        }

        return new MemoData(timeToRemember, timeToFinish, background, tip, cardsInSet, columns, cards, setImages);
    }
}
