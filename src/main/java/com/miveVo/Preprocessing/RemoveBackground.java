/*
 * Subtracts a baseline from a signal, either a single level (mean, mode or median) or a straight
 * line through the averaged first and last count points, always returning a new array.
 */
package com.miveVo.Preprocessing;

import java.util.Arrays;

public class RemoveBackground {
    public static double[] mean(double[] input) {
        double meanValue = DataOperate.getMean(input);
        return Arrays.stream(input).map(s -> s - meanValue).toArray();
    }


    public static double[] mode(double[] input) {
        double modeValue = DataOperate.getMode(input);
        return Arrays.stream(input).map(s -> s - modeValue).toArray();
    }

    public static double[] median(double[] input) {
        double medianValue = DataOperate.getQuartile(input, 50);
        return Arrays.stream(input).map(s -> s - medianValue).toArray();
    }

    public static double[] linear(double[] x, double[] y, int count) {
        double[] linearList = DataOperate.getLinear(x, y, count);
        double[] output = new double[y.length];
        // y must not be longer than x, since linearList has x.length entries.
        for (int i = 0; i < y.length; i++) {
            output[i] = y[i] - linearList[i];
        }
        return output;
    }
}
