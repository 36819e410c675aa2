/*
 * Checks that gaussAmp returns the root of the summed squared residuals against the peak A 2, Xc
 * 1, W 1 with offset B. The result is zero when y matches that peak exactly.
 */
package com.miveVo.CurveFit.Function;

import static org.junit.Assert.*;

import org.junit.Test;

public class GaussFunctionTest {
    @Test
    public void rootOfSummedSquares() {
        double[] x = {0, 1, 2};
        double side = 2 * Math.exp(-0.5);
        assertEquals(0, GaussFunction.gaussAmp(x, new double[]{side + 3, 5, side + 3}, 2, 1, 1, 3), 1e-12);
        // residuals side, 2, side against zeros
        assertEquals(Math.sqrt(4 + 2 * side * side), GaussFunction.gaussAmp(x, new double[3], 2, 1, 1, 0), 1e-12);
    }
}
