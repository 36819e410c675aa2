/*
 * Checks DataOperate's helpers against small hand-worked arrays.
 */
package com.miveVo.Preprocessing;

import static org.junit.Assert.*;

import org.junit.Test;

public class DataOperateTest {
    @Test
    public void linearThroughEndMeans() {
        // With count 2 the line runs through (0.5, 1), the mean of the first two points, and (2.5,
        // 3), the mean of the last two. That gives slope 1, so the line is x + 0.5.
        assertArrayEquals(new double[]{0.5, 1.5, 2.5, 3.5},
                DataOperate.getLinear(new double[]{0, 1, 2, 3}, new double[]{1, 1, 3, 3}, 2), 1e-12);
        // Count 0, and count 5 on four points, are refused.
        for (int count : new int[]{0, 5}) {
            try {
                DataOperate.getLinear(new double[4], new double[4], count);
                fail("count " + count + " must be refused");
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void statistics() {
        double[] input = {1, 1, 3, 3, 5};
        // With 1 and 3 tied, the expected mode is 2, their mean.
        assertEquals(2, DataOperate.getMode(input), 0);
        // The 50th percentile of these five values is the middle one, 3.
        assertEquals(3, DataOperate.getQuartile(input, 50), 0);
        assertEquals(2.6, DataOperate.getMean(input), 1e-12);
        assertEquals(5, DataOperate.getMax(input), 0);
        assertEquals(1, DataOperate.getMin(input), 0);
        // enhance multiplies each value by the factor, here 2.
        assertArrayEquals(new double[]{2, 2, 6, 6, 10}, DataOperate.enhance(input, 2), 0);
    }

    @Test
    public void partialArrayIsClippedAtBothEnds() {
        double[] input = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        // The window spreads on both sides of the index. Index 2 with window 3 would span -1 to 5
        // and is cut to 0 to 5; index 8 would span 5 to 11 and is cut to 5 to 9.
        assertArrayEquals(new double[]{0, 1, 2, 3, 4, 5}, DataOperate.getPartialArray(2, 3, input), 0);
        assertArrayEquals(new double[]{5, 6, 7, 8, 9}, DataOperate.getPartialArray(8, 3, input), 0);
        // An index outside 0 to 9, a negative window, or a window as long as the array is refused.
        int[][] bad = {{-1, 3}, {10, 3}, {2, -1}, {2, 10}};
        for (int[] b : bad) {
            try {
                DataOperate.getPartialArray(b[0], b[1], input);
                fail("index " + b[0] + ", window " + b[1] + " must be refused");
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
