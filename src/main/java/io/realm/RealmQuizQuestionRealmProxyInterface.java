/*
 * Declares paired get and set accessors for a quiz question's fields: identifier, image, question
 * text, type, description, point value, creation, update and publish dates held as strings, and
 * lists of answers and categories. A class implementing it must supply every pair, and each setter
 * takes the same type its getter returns.
 */
package io.realm;

import com.talronor.cupclub.challenges.data.quiz.RealmQuizAnswer;
import com.talronor.cupclub.data.realm.objects.RealmCategory;

public interface RealmQuizQuestionRealmProxyInterface {
    public String realmGet$createDate();
    public void realmSet$createDate(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$updateDate();
    public void realmSet$updateDate(String value);
    public String realmGet$publishDate();
    public void realmSet$publishDate(String value);
    public String realmGet$question();
    public void realmSet$question(String value);
    public RealmList<RealmQuizAnswer> realmGet$answers();
    public void realmSet$answers(RealmList<RealmQuizAnswer> value);
    /**
     * Points is a primitive int, so unlike the String and list fields it can never be null; an
     * unset value reads as zero.
     */
    public int realmGet$points();
    public void realmSet$points(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public RealmList<RealmCategory> realmGet$categories();
    public void realmSet$categories(RealmList<RealmCategory> value);
}
