/*
 * Runs the same cases through the SD, BoxPlots and MAD fillers by way of one interface taking
 * input, window and times.
 */
package com.miveVo.Preprocessing;

import static org.junit.Assert.*;

import org.junit.Test;

public class FillOutliersTest {
    interface Method {
        double[] fill(double[] input, int window, int times);
    }

    private static final Method[] METHODS = {FillOutliers::SD, FillOutliers::BoxPlots, FillOutliers::MAD};

    private static double[] ramp() {
        double[] y = new double[21];
        for (int i = 0; i < y.length; i++) y[i] = i;
        return y;
    }

    @Test
    public void spikeTakesPreviousValueOrAtStartMeanOfNextTwo() {
        // spike index, then its replacement
        double[][] cases = {{10, 9}, {0, 1.5}};
        for (Method m : METHODS)
            for (double[] c : cases) {
                double[] y = ramp();
                y[(int) c[0]] = 1000;
                double[] expected = ramp();
                expected[(int) c[0]] = c[1];
                assertArrayEquals(expected, m.fill(y, 10, 1), 0);
            }
    }

    @Test
    public void badArgumentsAreRefused() {
        for (Method m : METHODS) {
            // Zero passes, and a window of 21 (the whole length), are refused by each filler.
            for (int[] b : new int[][]{{10, 0}, {21, 1}}) {
                try {
                    m.fill(ramp(), b[0], b[1]);
                    fail("window " + b[0] + ", times " + b[1] + " must be refused");
                } catch (IllegalArgumentException expected) {
                }
            }
        }
    }
}
