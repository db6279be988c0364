package com.talronor.proxyapi.data.response.challenges;

/**
 * Settings of a puzzle challenge: the image cut into rows x cols pieces, the background shown on
 * failure, and the times (in seconds) to look at the image and to arrange the pieces.
 */
public class PuzzleData {

    private String image;
    private String background;
    private int showImageTime;
    private int showImageArrangeTime;
    private int rows;
    private int cols;

    public PuzzleData(String image, String background, int showImageTime, int showImageArrangeTime, int rows, int cols) {
        this.image = image;
        this.background = background;
        this.showImageTime = showImageTime;
        this.showImageArrangeTime = showImageArrangeTime;
        this.rows = rows;
        this.cols = cols;
    }

    public String getImage() {
        return image;
    }

    public String getBackground() {
        return background;
    }

    public int getShowImageTime() {
        return showImageTime;
    }

    public int getShowImageArrangeTime() {
        return showImageArrangeTime;
    }

    public int getRows() {
        return rows;
    }

    public int getCols() {
        return cols;
    }
}
