/*
 * Stores a quiz question in Realm by copying a QuizQuestion into plain fields plus two RealmLists,
 * one of RealmCategory and one of RealmQuizAnswer, and rebuilds a QuizQuestion from them in
 * convert(). Each list element is converted through its own class in both directions, so the
 * question, its categories and its answers round-trip together. The constructor and convert() must
 * cover the same fields, since a field missing from either is lost on the round trip.
 */
package com.talronor.cupclub.challenges.data.quiz;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.cupclub.data.realm.IRealmCascade;
import com.talronor.cupclub.data.realm.objects.RealmCategory;
import com.talronor.proxyapi.data.response.challenges.Category;
import com.talronor.proxyapi.data.response.challenges.QuizAnswer;
import com.talronor.proxyapi.data.response.challenges.QuizQuestion;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

/**
 * RealmObject compatible counterpart of {@link QuizQuestion}
 *
 * @see QuizQuestion
 * @see {@link ConvertibleRealmObject}
 * @see RealmObject
 */
public class RealmQuizQuestion extends RealmObject implements ConvertibleRealmObject<QuizQuestion>, IRealmCascade {
    /**
     * Realm allows at most one stored question per id value.
     */
    @PrimaryKey
    private String id;
    private RealmList<RealmCategory> categories;
    private String type;
    private String image;
    /**
     * Gson reads and writes this field under the JSON key desc whenever this class itself is
     * serialized with Gson.
     */
    @SerializedName("desc")
    private String description;
    private int points;
    private String publishDate;
    private String createDate;
    private String updateDate;
    private String question;
    /**
     * Answers keep the order of the source list, because the constructor adds them in iteration
     * order and convert() reads them back in list order.
     */
    private RealmList<RealmQuizAnswer> answers;

    /**
     * Realm creates instances through this constructor, leaving strings and lists null and points
     * 0.
     */
    public RealmQuizQuestion() {
    }

    /**
     * question.getCategories() and question.getAnswers() must be non-null, since iterating a null
     * list throws NullPointerException; empty lists give empty RealmLists.
     */
    public RealmQuizQuestion(QuizQuestion question) {
        this.id = question.getId();
        this.type = question.getType();
        this.image = question.getImage();
        this.description = question.getDescription();
        this.points = question.getPoints();
        this.publishDate = question.getPublishDate();
        this.createDate = question.getCreateDate();
        this.updateDate = question.getUpdateDate();
        this.question = question.getQuestion();

        this.categories = new RealmList<>();

        for (Category category : question.getCategories()) {
            this.categories.add(new RealmCategory(category));
        }

        this.answers = new RealmList<>();

        for (QuizAnswer answer : question.getAnswers()) {
            this.answers.add(new RealmQuizAnswer(answer));
        }
    }

    public String getId() {
        return id;
    }

    public RealmList<RealmCategory> getCategories() {
        return categories;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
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

    public String getQuestion() {
        return question;
    }

    public RealmList<RealmQuizAnswer> getAnswers() {
        return answers;
    }

    @Override
    public QuizQuestion convert() {
        // These local lists shadow the fields of the same name, so the stored lists are read
        // through getAnswers() and getCategories().
        List<QuizAnswer> answers = new ArrayList<>();

        for (RealmQuizAnswer answer : getAnswers()) {
            answers.add(answer.convert());
        }

        List<Category> categories = new ArrayList<>();

        for (RealmCategory category : getCategories()) {
            categories.add(category.convert());
        }

        // The argument order differs from the field order: type follows categories and question
        // precedes description, matching the QuizQuestion constructor; as most are Strings, a
        // misplaced argument compiles without error.
        return new QuizQuestion(id, categories, type, question, description, image, points, publishDate, createDate, updateDate, answers);
    }
}
