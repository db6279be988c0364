/*
 * Stores a puzzle challenge in Realm by copying a PuzzleChallenge into plain fields, a RealmList
 * of RealmCategory and a nested RealmPuzzleData, and rebuilds a PuzzleChallenge from them in
 * convert(). The copying constructor and convert() are the two directions of one mapping, so a
 * field added to one must be added to the other. Categories and puzzle details go through their
 * own constructors and convert() methods in both directions.
 */
package com.talronor.cupclub.challenges.data.puzzles;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.cupclub.data.realm.IRealmCascade;
import com.talronor.cupclub.data.realm.objects.RealmCategory;
import com.talronor.proxyapi.data.response.challenges.Category;
import com.talronor.proxyapi.data.response.challenges.PuzzleChallenge;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

/**
 * RealmObject compatible counterpart of {@link PuzzleChallenge}
 *
 * @see PuzzleChallenge
 * @see {@link ConvertibleRealmObject}
 * @see RealmObject
 */
public class RealmPuzzleChallenge extends RealmObject implements ConvertibleRealmObject<PuzzleChallenge>, IRealmCascade {
    /**
     * Realm allows at most one stored challenge per id value.
     */
    @PrimaryKey
    private String id;
    private String type;
    private RealmList<RealmCategory> categories;
    private String title;
    private String description;
    private String image;
    private String publishDate;
    private String createDate;
    private String updateDate;
    private int points;
    private RealmPuzzleData detailsData;

    /**
     * Realm creates instances through this constructor, leaving strings and lists null and points
     * 0.
     */
    public RealmPuzzleChallenge() {
    }

    public RealmPuzzleChallenge(PuzzleChallenge puzzle) {
        this.id = puzzle.getId();
        this.type = puzzle.getType();
        this.title = puzzle.getTitle();
        this.description = puzzle.getDescription();
        this.image = puzzle.getImage();
        this.publishDate = puzzle.getPublishDate();
        this.createDate = puzzle.getCreateDate();
        this.updateDate = puzzle.getUpdateDate();
        this.points = puzzle.getPoints();
        // puzzle.getData() must not be null, because the RealmPuzzleData constructor reads from it
        // directly.
        this.detailsData = new RealmPuzzleData(puzzle.getData());

        this.categories = new RealmList<>();

        // A null category list throws NullPointerException here; an empty one leaves categories
        // empty but non-null.
        for (Category category : puzzle.getCategories()) {
            this.categories.add(new RealmCategory(category));
        }
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public RealmList<RealmCategory> getCategories() {
        return categories;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public int getPoints() {
        return points;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public RealmPuzzleData getDetailsData() {
        return detailsData;
    }

    @Override
    public PuzzleChallenge convert() {
        List<Category> categories = new ArrayList<>();

        for (RealmCategory category : getCategories()) {
            categories.add(category.convert());
        }

        // Arguments are positional and many adjacent ones are Strings, so they must follow the
        // PuzzleChallenge constructor order exactly, or values would be swapped without a compile
        // error; detailsData must be set, since its convert() is called unconditionally.
        return new PuzzleChallenge(id, type, categories, title, description, image, publishDate, createDate, updateDate, points, detailsData.convert());
    }
}
