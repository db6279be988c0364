/*
 * Maps a memo challenge between the API response model and a form Realm can persist, in parallel
 * with the details challenge mapping. The constructor copies the scalar fields, builds a
 * RealmMemoData from the nested data and a RealmCategory for each category, so the full graph
 * exists before saving. convert asks each nested object to convert itself and assembles a complete
 * MemoChallenge from the results.
 */
package com.talronor.cupclub.challenges.data.memo;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.cupclub.data.realm.IRealmCascade;
import com.talronor.cupclub.data.realm.objects.RealmCategory;
import com.talronor.proxyapi.data.response.challenges.Category;
import com.talronor.proxyapi.data.response.challenges.MemoChallenge;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class RealmMemoChallenge extends RealmObject implements ConvertibleRealmObject<MemoChallenge>, IRealmCascade {

    /**
     * Realm primary key, so each stored memo challenge needs a distinct id.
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
    private RealmMemoData memoData;

    /**
     * Realm needs this public no-argument constructor; memoData and categories stay null until
     * they are assigned.
     */
    public RealmMemoChallenge() { }

    public RealmMemoChallenge(MemoChallenge memoChallenge) {
        this.id = memoChallenge.getId();
        this.type = memoChallenge.getType();
        this.title = memoChallenge.getTitle();
        this.description = memoChallenge.getDescription();
        this.image = memoChallenge.getImage();
        this.publishDate = memoChallenge.getPublishDate();
        this.createDate = memoChallenge.getCreateDate();
        this.updateDate = memoChallenge.getUpdateDate();
        this.points = memoChallenge.getPoints();
        this.memoData = new RealmMemoData(memoChallenge.getData());

        // Category order is kept, so three source categories become three RealmCategory entries in
        // that order. getCategories must be non-null, or the loop throws NullPointerException.
        this.categories = new RealmList<>();
        for (Category category : memoChallenge.getCategories()) {
            this.categories.add(new RealmCategory(category));
        }
    }

    public String getId() { return id; }

    public String getType() { return type; }

    public RealmList<RealmCategory> getCategories() { return categories; }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public String getImage() { return image; }

    public int getPoints() { return points; }

    public String getPublishDate() { return publishDate; }

    public String getCreateDate() { return createDate; }

    public String getUpdateDate() { return updateDate; }

    public RealmMemoData getMemoData() { return memoData; }

    /**
     * memoData must be set before this call, because its convert is invoked directly.
     */
    public MemoChallenge convert() {
        List<Category> challenges = new ArrayList<>();
        for (RealmCategory category : categories) {
            challenges.add(category.convert());
        }

        return new MemoChallenge(id, type, challenges, title, description, image, publishDate, createDate, updateDate, points, memoData.convert());
    }
}
