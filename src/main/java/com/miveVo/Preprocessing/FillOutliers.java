/*
 * Replaces outliers in place using a sliding window around each element, judged by mean and
 * standard deviation, quartile fences, or the median absolute deviation. Each of the three filters
 * runs times full passes, and because input is overwritten as it is scanned, later windows already
 * see replaced values. A flagged element takes the last value that passed the test, held in one
 * static field shared by all three filters and kept between calls.
 */
package com.miveVo.Preprocessing;

import java.util.Arrays;
import java.util.Objects;

public class FillOutliers {
    /**
     * Starts at 0 and is not reset per call, so an outlier after index 0 that comes before any
     * accepted value in a call takes the value left by an earlier call.
     */
    private static double previousNonOutliersValue = 0;

    public static double[] SD(double[] input, int window, int times) {
        if (times <= 0) throw new IllegalArgumentException("times必須大於0");
        else {
            for (int j = 1; j <= times; j++)
                for (int i = 0; i < input.length; i++) {
                    double[] PartialArray = DataOperate.getPartialArray(i, window, input);
                    double SDValue = getSDValue(PartialArray);
                    double MeanValue = DataOperate.getMean(PartialArray);
                    // Flags values more than three sample standard deviations from the window
                    // mean.
                    if (input[i] > MeanValue + 3 * SDValue || input[i] < MeanValue - 3 * SDValue)
                        input[i] = getPreviousNonOutlierValue(i, input);
                    else previousNonOutliersValue = input[i];
                }
            return input;
        }
    }

    public static double[] BoxPlots(double[] input, int window, int times) {
        if (times <= 0) throw new IllegalArgumentException("times必須大於0");
        else {
            for (int j = 1; j <= times; j++)
                for (int i = 0; i < input.length; i++) {
                    double[] PartialArray = DataOperate.getPartialArray(i, window, input);
                    double[] QuartileValue = getQuartileValue(PartialArray);
                    // Tukey fences at 1.5 times the interquartile range: Q1=2 and Q3=6 give IQR 4
                    // and keep values from -4 to 12.
                    double IQR = Objects.requireNonNull(QuartileValue)[2] - QuartileValue[0];
                    if (input[i] > QuartileValue[2] + 1.5 * IQR || input[i] < QuartileValue[0] - 1.5 * IQR)
                        input[i] = getPreviousNonOutlierValue(i, input);
                    else previousNonOutliersValue = input[i];
                }
            return input;
        }
    }

    public static double[] MAD(double[] input, int window, int times) {
        if (times <= 0) throw new IllegalArgumentException("times必須大於0");
        else {
            for (int j = 1; j <= times; j++)
                for (int i = 0; i < input.length; i++) {
                    double[] PartialArray = DataOperate.getPartialArray(i, window, input);
                    double median = DataOperate.getQuartile(PartialArray, 50);
                    // scaled median absolute deviation (consistent with the standard deviation for normal data)
                    double MAD = 1.482602218505602 * DataOperate.getQuartile(Arrays.stream(PartialArray).parallel().
                            map(s -> Math.abs(s - median)).toArray(), 50);
                    // A median of 10 and a raw median absolute deviation of 2 give a MAD of about
                    // 2.97, so values outside roughly 1.1 to 18.9 are replaced.
                    if (input[i] > median + 3 * MAD || input[i] < median - 3 * MAD)
                        input[i] = getPreviousNonOutlierValue(i, input);
                    else previousNonOutliersValue = input[i];
                }
            return input;
        }
    }

    private static double getSDValue(double[] input) {
        double average = DataOperate.getMean(input);
        double count = input.length, delta = 0;
        for (double yDatum : input) delta += (yDatum - average) * (yDatum - average);
        // Divides by n - 1, giving the sample standard deviation.
        return Math.sqrt(delta / (count - 1));
    }

    private static double[] getQuartileValue(double[] input) {
        double output0 = DataOperate.getQuartile(input, 25);
        double output1 = DataOperate.getQuartile(input, 50);
        double output2 = DataOperate.getQuartile(input, 75);
        return new double[]{output0, output1, output2};
    }

    // the first element has no predecessor, so it takes the mean of the next two
    private static double getPreviousNonOutlierValue(int i, double[] input) {
        if (i == 0) return ((input[1] + input[2]) / 2);
        else return previousNonOutliersValue;
    }


}
