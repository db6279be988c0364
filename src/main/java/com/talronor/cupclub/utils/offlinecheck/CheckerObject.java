/*
 * Describes a named check with a weight and an optional error chance; the two-argument constructor
 * leaves the error chance at 0.0.
 */
package com.talronor.cupclub.utils.offlinecheck;

public class CheckerObject {
    private String name;
    private double weigth;
    private double errorChance;

    public CheckerObject(String name, double weigth) {
        this.name = name;
        this.weigth = weigth;
    }

    public CheckerObject(String name, double weigth, double errorChance) {
        this.name = name;
        this.weigth = weigth;
        this.errorChance = errorChance;
    }

    public String getName() {
        return name;
    }

    public double getWeigth() {
        return weigth;
    }

    public double getErrorChance() {
        return errorChance;
    }

    /**
     * Equality compares names only, ignoring weight and error chance; it throws if the other
     * object's name is null.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CheckerObject)) return false;
        CheckerObject object = (CheckerObject) obj;
        return object.getName().equals(getName());
    }
}
