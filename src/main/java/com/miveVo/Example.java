/*
 * Reads a text file of x, y rows, fills outliers in y, subtracts a straight background, fits one
 * Gaussian peak with a particle swarm, prints the four fitted values and draws data and fit in a
 * window. The y cleaning must come before the search ranges are taken, because those ranges are
 * read from the cleaned values.
 */
package com.miveVo;

import com.miveVo.CurveFit.ParticleSwarm.PSOEngine;
import com.miveVo.FileIO.ReadTextFile;
import com.miveVo.FileIO.UIDialog;
import com.miveVo.Plot.Plot2D;
import com.miveVo.Preprocessing.DataOperate;
import com.miveVo.Preprocessing.FillOutliers;
import com.miveVo.Preprocessing.RemoveBackground;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * 範例：讀取x、y兩欄的文字檔，填補離群值、扣除線性背景、擬合高斯峰並繪圖
 */
public class Example {
    public static void main(String[] args) throws FileNotFoundException {
        // 沒有參數時以對話框選擇檔案
        ReadTextFile reader = args.length > 0 ? new ReadTextFile(args[0]) : new ReadTextFile(UIDialog.openDialog(null));
        ArrayList<double[]> rows = reader.readAutoRow();
        double[] x = rows.stream().mapToDouble(row -> row[0]).toArray();
        double[] y = rows.stream().mapToDouble(row -> row[1]).toArray();
        // MAD runs first with window 5 and one pass. linear then subtracts the line through the
        // mean of the first five points and the mean of the last five.
        y = RemoveBackground.linear(x, FillOutliers.MAD(y, 5, 1), 5);

        PSOEngine pso = new PSOEngine(PSOEngine.FunctionType.gaussAmp, x, y);
        double xMin = DataOperate.getMin(x), xMax = DataOperate.getMax(x);
        double yMin = DataOperate.getMin(y), yMax = DataOperate.getMax(y);
        // These bounds keep the swarm inside the data: amplitude up to the y span, centre inside
        // x, width up to the x span, offset inside y.
        pso.setRange_A(0, yMax - yMin);
        pso.setRange_Xc(xMin, xMax);
        pso.setRange_W(0, xMax - xMin);
        pso.setRange_B(yMin, yMax);
        pso.setMaxIterations(1000);
        pso.run();
        double[] solve = pso.getSolve();
        // W enters the model only squared, so its sign does not change the curve; the printed
        // value drops the sign.
        System.out.printf("A = %.3f, Xc = %.3f, W = %.3f, B = %.3f%n", solve[0], solve[1], Math.abs(solve[2]), solve[3]);
        double[] fit = Arrays.stream(x).map(v -> solve[3] + solve[0] * Math.exp(-(v - solve[1]) * (v - solve[1]) / 2d / solve[2] / solve[2])).toArray();

        JFrame frame = new JFrame(new File(reader.filePath).getName());
        JPanel panel = new JPanel();
        Plot2D plot = new Plot2D(panel);
        plot.addCurve(x, y, "data", Color.BLUE);
        plot.addCurve(x, fit, "fit", Color.RED);
        plot.plot();
        frame.add(panel);
        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
    }
}
