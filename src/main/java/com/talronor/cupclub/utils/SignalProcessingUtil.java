/*
 * Numeric helpers for sampled data: exponential smoothing, a sliding-window median, list-to-array
 * conversion and the mean. The median filter builds a clipped window per index with getArray, then
 * sorts and reduces it with getMedian.
 */
package com.talronor.cupclub.utils;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class SignalProcessingUtil {

    public static final String TAG = SignalProcessingUtil.class.getSimpleName();

    private static void convertDoubleArrayToFloat(double[] in, float[] out) {
        for(int i = 0; i < in.length; i++) {
            out[i] = (float) in[i];
        }
    }

    private static void convertFloatArrayToDouble(float[] in, double[] out) {
        for(int i = 0; i < in.length; i++) {
            out[i] = in[i];
        }
    }

    /**
     * Works in place and returns the same array: each sample moves toward its input by
     * 1/smoothing. For [0, 10] with smoothing 2, the second value becomes 0 + (10 - 0) / 2 = 5;
     * smoothing 1 leaves data unchanged. An empty array throws at data[0].
     */
    public static float[] lowPassFilter(float[] data, float smoothing) {
        float value = data[0];
        for (int i = 1; i < data.length; i++) {
            float currentValue = data[i];
            value += (currentValue - value) / smoothing;
            data[i] = value;
        }
        return data;
    }

    public static double[] performMedianFiltering(double[] srcArray) {
        return performMedianFiltering(srcArray, 3);
    }

    /**
     * Writes into a new array, so srcArray keeps its values, because getArray copies before
     * getMedian sorts.
     */
    public static double[] performMedianFiltering(double[] srcArray, int windowSize) {
        int height = srcArray.length;
        double[] destArray = new double[srcArray.length];

        for (int k = 0; k < height; k++) {
            double[] a = getArray(srcArray, k, windowSize);
            double median = getMedian(a);
            destArray[k] = median;
        }

        return destArray;
    }

    private static double[] getArray(double[] srcArray, int x, int windowSize) {
        // Get arrays of different sizes at the edges
        int w = srcArray.length;
        // The half-width is windowSize / 2 in integer division, so an even size such as 4 spans 5
        // samples. At the edges the window is clipped: index 0 with size 3 takes only indices 0
        // and 1.
        int xmin = x - windowSize /2;
        int xmax = x + windowSize/2;
        int nsize;
        if (xmin < 0) {
            xmin = 0;
        }
        if (xmax > w - 1) {
            xmax = w - 1;
        }
        nsize = xmax-xmin+1;

        double[] n = new double[nsize];
        int k=0;
        for (int i = xmin; i <= xmax; i++) {
            n[k] = srcArray[i];
            k++;
        }
        return n;
    }

    private static double getMedian(double a[]) {
        double median;
        int asize = a.length;
        // Sorting here reorders the window copy only.
        Arrays.sort(a);
        // An odd length takes the middle value; an even length averages the two middle values, so
        // [1, 4] gives 2.5.
        if (asize % 2 == 1)
            median = a[(asize / 2)];
        else
            median = (a[(asize/2)] + a[((asize/2)-1)]) / 2;
        return median;
    }

    public static double[] collectionToArray(List<Double> doubles) {
        double[] array = new double[doubles.size()];
        for (int i = 0; i < doubles.size(); i++) {
            array[i] = doubles.get(i);
        }
        return array;
    }

    public static double getMean(double[] array) {
        Log.d(TAG, "getMean: " + array.length);
        double sum = 0;
        for (double d1 : array) {
            sum += d1;
        }
        Log.d(TAG, "getMean: " + sum);
        // An empty array gives 0.0 / 0 = NaN.
        return sum / array.length;
    }
}
