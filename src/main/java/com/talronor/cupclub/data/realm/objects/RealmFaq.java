/*
 * Realm-stored FAQ entry with a title and description that can be turned back into a Faq.
 */
package com.talronor.cupclub.data.realm.objects;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.proxyapi.data.response.Faq;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmFaq extends RealmObject implements ConvertibleRealmObject<Faq>{

    /**
     * The title serves as the primary key, so stored FAQs must have distinct titles.
     */
    @PrimaryKey
    private String title;

    private String description;

    public RealmFaq() {

    }

    /**
     * faq must not be null, because both fields are read from it without a check.
     */
    public RealmFaq(Faq faq) {
        super();
        this.title = faq.getTitle();
        this.description = faq.getDescription();
    }

    @Override
    public Faq convert() {
        return new Faq(this.title, this.description);
    }

}
