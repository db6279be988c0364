/*
 * Holds a puzzle's image, background, two timing values and grid size as a Realm object nested in
 * RealmPuzzleChallenge, copied from a PuzzleData and rebuilt into one by convert().
 */
package com.talronor.cupclub.challenges.data.puzzles;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.cupclub.data.realm.IRealmCascade;
import com.talronor.proxyapi.data.response.challenges.PuzzleData;

import io.realm.RealmObject;

/**
 * RealmObject compatible counterpart of {@link PuzzleData}
 *
 * @see PuzzleData
 * @see {@link ConvertibleRealmObject}
 * @see RealmObject
 */
public class RealmPuzzleData extends RealmObject implements ConvertibleRealmObject<PuzzleData>, IRealmCascade {
    private String image;
    private String background;
    private int showImageTime;
    private int showImageArrangeTime;
    /**
     * rows and cols are copied with no range check, so a 3 by 4 grid stays rows 3 and cols 4
     * through convert().
     */
    private int rows;
    private int cols;

    /**
     * Realm creates instances through this constructor, leaving strings null and ints 0.
     */
    public RealmPuzzleData() {
    }

    /**
     * data must not be null, since every field is read from it without a check.
     */
    public RealmPuzzleData(PuzzleData data) {
        this.image = data.getImage();
        this.background = data.getBackground();
        this.showImageTime = data.getShowImageTime();
        this.showImageArrangeTime = data.getShowImageArrangeTime();
        this.rows = data.getRows();
        this.cols = data.getCols();
    }

    public String getImage() {
        return image;
    }

    public String getBackground() {
        return background;
    }

    public int getShowImageTime() {
        return showImageTime;
    }

    public int getShowImageArrangeTime() {
        return showImageArrangeTime;
    }

    public int getRows() {
        return rows;
    }

    public int getCols() {
        return cols;
    }

    @Override
    public PuzzleData convert() {
        // Argument order must match the PuzzleData constructor; showImageTime and
        // showImageArrangeTime are both ints, so swapping them would compile unnoticed.
        return new PuzzleData(image, background, showImageTime, showImageArrangeTime, rows, cols);
    }
}
