/*
 * Builds a noise-free Gaussian with A 100, Xc 450, W 10 and B 2 on x from 400 to 550. It then
 * checks that one engine recovers those values within 0.01, twice in a row.
 */
package com.miveVo.CurveFit.ParticleSwarm;

import static org.junit.Assert.*;

import org.junit.Test;

public class PSOEngineTest {
    @Test
    public void recoversKnownPeak() {
        double[] x = new double[151], y = new double[151];
        for (int i = 0; i < x.length; i++) {
            x[i] = 400 + i;
            y[i] = 2 + 100 * Math.exp(-(x[i] - 450) * (x[i] - 450) / 2d / 10 / 10);
        }
        PSOEngine pso = new PSOEngine(PSOEngine.FunctionType.gaussAmp, x, y);
        pso.setSwarmSize(100);
        pso.setMaxIterations(300);
        // Each range holds its true value, so the swarm can reach the exact peak.
        pso.setRange_A(50, 150);
        pso.setRange_Xc(430, 470);
        pso.setRange_W(5, 20);
        pso.setRange_B(-5, 5);
        // the second run follows one that reached the tolerance and must fit afresh
        for (int run = 0; run < 2; run++) {
            pso.run();
            assertArrayEquals(new double[]{100, 450, 10, 2}, pso.getSolve(), 0.01);
            assertTrue(pso.getGlobalBestFitness() < 1e-3);
        }
    }
}
