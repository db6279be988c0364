/*
 * Cuts a bitmap into an xCount by yCount grid of equal tiles, ordered row by row and left to right
 * within each row.
 */
package com.talronor.cupclub.images;

import android.graphics.Bitmap;

public class BitmapSplitter {

    public static Bitmap[] splitBitmap(Bitmap bitmap, int xCount, int yCount) {
        Bitmap[] bitmaps = new Bitmap[xCount * yCount];

        // Integer division drops leftover pixels: width 100 with xCount 3 gives 33-pixel tiles, so
        // the rightmost pixel column is never copied.
        int width = bitmap.getWidth() / xCount;
        int height = bitmap.getHeight() / yCount;

        int i = 0;

        for (int yCord = 0; yCord < yCount; yCord++) {
            for (int xCord = 0; xCord < xCount; xCord++) {
                bitmaps[i] = Bitmap.createBitmap(bitmap, xCord * width, yCord * height, width, height);
                i++;
            }
        }
        return bitmaps;
    }

}
