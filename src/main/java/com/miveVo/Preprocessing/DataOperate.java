/*
 * Static helpers for one-dimensional double arrays: a straight-line baseline through the averaged
 * ends of a series, summary statistics delegated to Commons Math StatUtils, a clipped window
 * around an index, and element-wise scaling. The outlier filters use the window and statistics
 * helpers, and the background removers use the baseline and statistics helpers.
 */
package com.miveVo.Preprocessing;

import java.util.Arrays;

import org.apache.commons.math3.stat.StatUtils;

public class DataOperate {
    /**
     * Averages the first count points and the last count points into two anchor points, then
     * evaluates the line through them at every x; e.g. x={0,1,2,3}, y={1,2,3,5}, count=1 gives
     * anchors (0,1) and (3,5), so x=3 maps to 5.
     */
    public static double[] getLinear(double[] x, double[] y, int count) {
        if (count > x.length || count > y.length) {
            throw new IllegalArgumentException("count必須小於x或y的長度");
        } else if (count <= 0) {
            throw new IllegalArgumentException("count必須大於0");
        } else {
            double xData1 = 0, xData2 = 0, yData1 = 0, yData2 = 0;
            for (int i = 0; i < count; i++) {
                xData1 += x[i];
                yData1 += y[i];
            }
            for (int i = 0; i < count; i++) {
                xData2 += x[x.length - 1 - i];
                yData2 += y[y.length - 1 - i];
            }
            xData1 /= count;
            xData2 /= count;
            yData1 /= count;
            yData2 /= count;

            double[] linear = new double[x.length];
            for (int i = 0; i < x.length; i++)
                linear[i] = (yData2 - yData1) * (x[i] - xData1) / (xData2 - xData1) + yData1;
            return linear;
        }
    }

    public static double getQuartile(double[] input, double percentile) {
        return StatUtils.percentile(input, percentile);
    }

    public static double getMean(double[] input) {
        return StatUtils.mean(input);
    }

    /**
     * StatUtils.mode returns every most frequent value, so ties are averaged: {1,1,2,2,3} yields
     * 1.5.
     */
    public static double getMode(double[] input) {
        double[] mode = StatUtils.mode(input);
        return getMean(mode);
    }

    public static double[] getPartialArray(int index, int window, double[] input) {
        if (index < 0 || index >= input.length)
            throw new IllegalArgumentException("index必須大於等於0而且小於input的長度，實際範圍是：0 <= index <= " + (input.length - 1));
        else if (window < 0 || window >= input.length)
            throw new IllegalArgumentException("window必須大於等於0而且小於input的長度，實際範圍是：0 <= index <= " + (input.length - 1));
        else {
            int[] range = new int[2];
            // The window is clipped at both ends rather than shifted, so edge windows are shorter:
            // with length 10 and window 3, index 2 covers 0..5 and index 8 covers 5..9.
            if (index - window > 0)
                range[0] = index - window;
            range[1] = Math.min(index + window, input.length - 1);
            double[] output = new double[range[1] - range[0] + 1];
            int ii = 0;
            for (int i = range[0]; i <= range[1]; i++) {
                output[ii] = input[i];
                ii++;
            }
            return output;
        }
    }


    public static double getMax(double[] input) {
        return StatUtils.max(input);
    }

    public static double getMin(double[] input) {
        return StatUtils.min(input);
    }



    public static double[] enhance(double[] input,double time){
        // Returns a new array with each element multiplied by time; toArray keeps the element
        // order despite the parallel stream.
        return  Arrays.stream(input).parallel().map(i->i*time).toArray();
    }
}
