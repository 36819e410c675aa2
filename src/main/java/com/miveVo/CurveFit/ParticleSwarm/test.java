/*
 * Builds a synthetic Gaussian with known A, Xc, W and zero offset. It samples it at integer x from
 * 400 to 550 and fits it with PSOEngine. It prints the recovered parameters and fitness for
 * comparison with the known ones.
 */
package com.miveVo.CurveFit.ParticleSwarm;

import java.util.ArrayList;

public class test {
    public static void main(String[] args) {
        double y0 = 0d;
        double A = 100d;
        double Xc = 450d;
        double W = 10d;
        ArrayList<Double> x = new ArrayList<>();
        // 151 points, x = 400 through 550.
        for (int i = 0; i < 151; i++) {
            x.add(400d + i);
        }

        /*------------------------------------------------------------
        1. 数据初始化：x -- y
         ------------------------------------------------------------*/
        final double[] xData = x.stream().mapToDouble(Double::doubleValue).toArray();
        double[] yData = new double[xData.length];
        for (int i = 0; i < yData.length; i++) {
            // Uses the same form as gaussAmp, so the true parameters score 0. For example, x = 450
            // gives 100 and x = 460 gives 100·e^(−0.5).
            yData[i] = y0 + A * Math.exp( - (xData[i] - Xc) * (xData[i] - Xc) / 2d / W / W);
        }

        /*------------------------------------------------------------
        2. 实例化求解器
         ------------------------------------------------------------*/
        PSOEngine pso = new PSOEngine(PSOEngine.FunctionType.gaussAmp, xData, yData);

        /*------------------------------------------------------------
        3. 传入参数
         ------------------------------------------------------------*/
        pso.setRange_A(0, 1000);
        // Each range contains the true value: Xc 450 lies in [400, 520] and W 10 lies in [0, 100].
        pso.setRange_Xc(400, 520);
        pso.setRange_W(0, 100);
        pso.setRange_B(-1, 1);
        // Without this, the default limit would leave the weight schedules almost frozen.
        pso.setMaxIterations(1000);

        /*------------------------------------------------------------
        4. 启动求解器
         ------------------------------------------------------------*/
        pso.run();
        // Reads the current position of the best particle from the final scan.
        double[] solve = pso.getSolve();
        System.out.println("A = " + solve[0] + ", Xc = " + solve[1] + ", W = " + solve[2] + ", B = " + solve[3]
                + ", fitness = " + pso.getGlobalBestFitness());
    }
}
