/*
 * Maps a details challenge between the API response model and a form Realm can persist. The
 * copying constructor copies each scalar field, wraps the nested data in a RealmDetailsData and
 * wraps each category in a RealmCategory, so the whole object graph exists before it is saved.
 * convert walks that graph back, calling each nested object's own convert, so one call rebuilds a
 * full DetailsChallenge.
 */
package com.talronor.cupclub.challenges.data.details;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.cupclub.data.realm.IRealmCascade;
import com.talronor.cupclub.data.realm.objects.RealmCategory;
import com.talronor.proxyapi.data.response.challenges.Category;
import com.talronor.proxyapi.data.response.challenges.DetailsChallenge;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class RealmDetailsChallenge extends RealmObject implements ConvertibleRealmObject<DetailsChallenge>, IRealmCascade {

    /**
     * Realm primary key, so ids must be unique among stored RealmDetailsChallenge objects.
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
    private RealmDetailsData detailsData;

    /**
     * Realm requires a public no-argument constructor; instances made this way leave categories
     * and detailsData null.
     */
    public RealmDetailsChallenge() { }

    public RealmDetailsChallenge(DetailsChallenge detailsChallenge) {
        this.id = detailsChallenge.getId();
        this.type = detailsChallenge.getType();
        this.title = detailsChallenge.getTitle();
        this.description = detailsChallenge.getDescription();
        this.image = detailsChallenge.getImage();
        this.publishDate = detailsChallenge.getPublishDate();
        this.createDate = detailsChallenge.getCreateDate();
        this.updateDate = detailsChallenge.getUpdateDate();
        this.points = detailsChallenge.getPoints();
        this.detailsData = new RealmDetailsData(detailsChallenge.getData());

        // Categories are copied in source order, so two source categories give a two-element
        // RealmList in that order. A null getCategories result makes the loop throw
        // NullPointerException.
        this.categories = new RealmList<>();
        for (Category category : detailsChallenge.getCategories()) {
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

    public RealmDetailsData getDetailsData() { return detailsData; }

    /**
     * detailsData must be set here, because its convert is called without a null check.
     */
    public DetailsChallenge convert() {
        List<Category> challenges = new ArrayList<>();
        for (RealmCategory category : categories) {
            challenges.add(category.convert());
        }

        return new DetailsChallenge(id, type, challenges, title, description, image, publishDate, createDate, updateDate, points, detailsData.convert());
    }
}
