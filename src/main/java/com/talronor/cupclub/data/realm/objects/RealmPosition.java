/*
 * Realm-stored set of four ranking positions: global, tech, livestyle and sport. Each is copied
 * from the API Position response and rebuilt into one by convert.
 */
package com.talronor.cupclub.data.realm.objects;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.proxyapi.data.response.Position;

import io.realm.RealmObject;

public class RealmPosition extends RealmObject implements ConvertibleRealmObject<Position> {

    private int global;
    private int tech;
    private int livestyle;
    private int sport;

    public RealmPosition() {

    }

    /**
     * position must not be null, because all four values are read from it without a check.
     */
    public RealmPosition(Position position) {
        super();
        this.setGlobal(position.getGlobal());
        this.setTech(position.getTech());
        this.setLivestyle(position.getLivestyle());
        this.setSport(position.getSport());
    }

    public int getGlobal() {
        return global;
    }

    public void setGlobal(int global) {
        this.global = global;
    }

    public int getTech() {
        return tech;
    }

    public void setTech(int tech) {
        this.tech = tech;
    }

    public int getLivestyle() {
        return livestyle;
    }

    public void setLivestyle(int livestyle) {
        this.livestyle = livestyle;
    }

    public int getSport() {
        return sport;
    }

    public void setSport(int sport) {
        this.sport = sport;
    }

    @Override
    public Position convert() {
        return new Position(this.getGlobal(), this.getTech(), this.getLivestyle(), this.getSport());
    }
}
