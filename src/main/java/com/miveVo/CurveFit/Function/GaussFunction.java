package com.miveVo.CurveFit.Function;

import java.util.ArrayList;

public class GaussFunction {
    /**
     * 峰拟合：返回 y0 + A * Exp( - (x - Xc)^2 / 2*W^2) 与数据点偏差平方和的平方根
     * @param A
     * @param Xc
     * @param W
     * @return
     */
    public static double gaussAmp(double[] xData, double[] yData, double A, double Xc, double W, double y0){

        ArrayList<Double> delta = new ArrayList<>(xData.length - 1);
        for (int i = 0; i < xData.length; i++) {
            double f = y0 + A * Math.exp( - (xData[i] - Xc) * (xData[i] - Xc) / 2d / W / W);
            delta.add(i, f - yData[i]);
        }
        // Squares each residual and sums them; the result is the root of that total, not divided
        // by the point count, so it grows with data size.
        return Math.sqrt(delta.parallelStream().reduce(0d, (a, b) -> a + b * b, Double::sum));
    }
}
