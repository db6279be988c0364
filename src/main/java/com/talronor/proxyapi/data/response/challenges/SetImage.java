/*
 * A plain pair of an integer set id and an image string, used in MemoData's setImages list and
 * filled by Gson through its no-arg constructor and field names.
 */
package com.talronor.proxyapi.data.response.challenges;

public class SetImage {

    private int setId;
    private String setImg;

    public SetImage() {
    }

    public SetImage(int setId, String setImg) {
        this.setId = setId;
        this.setImg = setImg;
    }

    public int getSetId() {
        return setId;
    }

    public void setSetId(int setId) {
        this.setId = setId;
    }

    public String getSetImg() {
        return setImg;
    }

    public void setSetImg(String setImg) {
        this.setImg = setImg;
    }

    @Override
    public String toString() {
        return "SetImage{" +
                "setId=" + setId +
                ", setImg='" + setImg + '\'' +
                '}';
    }
}
