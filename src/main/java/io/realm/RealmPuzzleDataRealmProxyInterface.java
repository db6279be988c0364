/*
 * Declares accessor pairs for a puzzle's settings: image and background strings, int rows and cols
 * for the grid, and two int timing values.
 */
package io.realm;

public interface RealmPuzzleDataRealmProxyInterface {

    public String realmGet$image();
    public void realmSet$image(String value);
    public int realmGet$rows();
    public void realmSet$rows(int value);
    public int realmGet$cols();
    public void realmSet$cols(int value);
    /**
     * Both timing fields are ints, and no unit is fixed by these accessors.
     */
    public int realmGet$showImageTime();
    public void realmSet$showImageTime(int value);
    public int realmGet$showImageArrangeTime();
    public void realmSet$showImageArrangeTime(int value);
    public String realmGet$background();
    public void realmSet$background(String value);
}
