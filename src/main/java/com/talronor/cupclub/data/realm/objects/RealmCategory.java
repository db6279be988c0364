/*
 * Realm-stored category that keeps only the category id as its primary key. It turns back into an
 * API Category through convert.
 */
package com.talronor.cupclub.data.realm.objects;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.proxyapi.data.response.challenges.Category;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmCategory extends RealmObject implements ConvertibleRealmObject<Category> {

    @PrimaryKey
    private String id;

    public RealmCategory() {
        super();
    }

    /**
     * The category must not be null, because its id is read without a check.
     */
    public RealmCategory(Category category) {
        super();
        this.setId(category.getId());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public Category convert() {
        return new Category(this.getId());
    }

    @Override
    public String toString() {
        return "RealmCategory{" +
                "id='" + id + '\'' +
                '}';
    }
}
