package com.miveVo.Preprocessing;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Subtracts mean 3, mode 2 and median 3 from y, and checks that y itself is left unchanged.
 */
public class RemoveBackgroundTest {
    @Test
    public void subtractsEachBackgroundAndKeepsInput() {
        double[] y = {1, 1, 3, 3, 7};
        assertArrayEquals(new double[]{-2, -2, 0, 0, 4}, RemoveBackground.mean(y), 1e-12);
        assertArrayEquals(new double[]{-1, -1, 1, 1, 5}, RemoveBackground.mode(y), 0);
        assertArrayEquals(new double[]{-2, -2, 0, 0, 4}, RemoveBackground.median(y), 0);
        assertArrayEquals(new double[]{1, 1, 3, 3, 7}, y, 0);
        double[] x = {0, 1, 2, 3};
        // line through (0.5, 1) and (2.5, 3)
        assertArrayEquals(new double[]{0.5, -0.5, 0.5, -0.5},
                RemoveBackground.linear(x, new double[]{1, 1, 3, 3}, 2), 1e-12);
    }
}
