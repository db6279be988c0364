/*
 * Persists an About response as a Realm object and turns it back into one. The copy constructor
 * takes all four strings from an About, and convert builds a new About from the same four values
 * in the same order.
 */
package com.talronor.cupclub.about.data;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.proxyapi.data.response.About;

import io.realm.RealmObject;

public class RealmAbout extends RealmObject implements ConvertibleRealmObject<About> {

    private String title;
    private String content;
    private String createdAt;
    private String updatedAt;

    /**
     * Realm needs a public no-argument constructor to create its own managed instances.
     */
    public RealmAbout(){

    }

    public RealmAbout(About template){

        this.title = template.getTitle();
        this.content = template.getContent();
        this.createdAt = template.getCreatedAt();
        this.updatedAt = template.getUpdatedAt();

    }

    public String getTitle(){
        return title;
    }

    public String getContent(){
        return content;
    }

    public String getCreatedAt(){
        return createdAt;
    }

    public String getUpdatedAt(){
        return updatedAt;
    }

    @Override
    public About convert(){
        return new About(title, content, createdAt, updatedAt);
    }
}
