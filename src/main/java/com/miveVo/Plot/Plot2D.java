/*
 * Draws named x-y line curves in a JFreeChart embedded in a caller's panel. addCurve and
 * removeCurve only edit three maps keyed by curve name, which hold the points, the colors and a
 * dense sequence number. Nothing appears until plot rebuilds the dataset from these maps in
 * sequence order, so plot must be called after each batch of changes. Crosshair visibility
 * likewise needs enableCrosshair followed by setCrosshair.
 */
package com.miveVo.Plot;

import java.awt.CardLayout;
import java.awt.Color;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Objects;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class Plot2D {
    private JPanel panel;
    private XYSeriesCollection dataset;
    private JFreeChart chart;
    private ChartPanel chartPanel;
    private HashMap<String, double[][]> curve; // 0表示xPoint，1表示yPoint
    /**
     * Paint for each curve name, applied by plot to the series at that curve's position.
     */
    private HashMap<String, Color> curveColor;
    /**
     * Maps each curve name to its sequence number; getCurveName, and so plot, follow this order.
     */
    private HashMap<String, Integer> curveName;
    /**
     * Only setCrosshair reads this flag; changing it alone does not touch the chart.
     */
    private boolean enableCrosshair = false;
    public Plot2D(JPanel panel){
        if (Objects.isNull(panel)){
            throw new IllegalArgumentException("panel參數不可為null");
        }
        this.panel = panel;
        // Set the screen layout to CardLayout
        panel.setLayout(new CardLayout());
        initChart();
    }
    public void setChartTitle(String title){
        chart.setTitle(title);
    }
    public void setXAxisLabel(String xAxisLabel){
        chart.getXYPlot().getDomainAxis().setLabel(xAxisLabel);
    }
    public void setYAxisLabel(String yAxisLabel){
        chart.getXYPlot().getRangeAxis().setLabel(yAxisLabel);
    }
    public void setMouseZoomable(boolean enable){
        chartPanel.setMouseZoomable(enable);
    }
    public void enableCrosshair(boolean enable){
        this.enableCrosshair = enable;
    }
    public void setCrosshair(){
        chart.getXYPlot().setDomainCrosshairVisible(enableCrosshair);
        chart.getXYPlot().setRangeCrosshairVisible(enableCrosshair);
    }
    /**
     * The arrays are stored, not copied, so later edits to them show at the next plot. Re-adding
     * an existing name replaces its data and color but keeps its place.
     */
    public void addCurve(double[] xPoint, double[] yPoint, String curveName, Color curveColor){
        if (xPoint.length != yPoint.length){
            throw new IllegalArgumentException("xPoint和yPoint的點數不同");
        }
        if (Objects.isNull(curveName)){
            throw new IllegalArgumentException("curveName不可以是null");
        }
        if (!this.curveName.containsKey(curveName)){
            // The next number is the current count: with two curves, a third gets 2.
            this.curveName.put(curveName,this.curveName.size());
        }
        this.curveColor.put(curveName,curveColor);
        this.curve.put(curveName, new double[][]{xPoint,yPoint});
    }
    /**
     * An unknown name is ignored.
     */
    public void removeCurve(String curveName){
        if (this.curveName.containsKey(curveName)){
            this.curveName.remove(curveName);
            this.curveColor.remove(curveName);
            this.curve.remove(curveName);
            // 清除並重新排列HashMap中的順位
            String[] curveNameList = getCurveName();
            this.curveName.clear();
            for (int i = 0 ; i < curveNameList.length ; i++){
                this.curveName.put(curveNameList[i],i);
            }
        }
    }

    /**
     * Also empties the shown chart; plot then throws until a curve is added.
     */
    public void clear(){
        curveName.clear();
        curveColor.clear();
        curve.clear();
        dataset.removeAllSeries();
    }
    public String[] getCurveName(){
        // 依照順位排列
        return curveName.keySet().stream().sorted(Comparator.comparing(curveName::get)).toArray(String[]::new);
    }
    public void plot(){
        if (curve.size() == 0){
            throw new IllegalArgumentException("請先使用addCurve增加線條。");
        }
        // 初始化以重新繪製
        dataset.removeAllSeries();
        String[] curveNameList = getCurveName();
        XYPlot plot = chart.getXYPlot();
        for (int i = 0; i < curveNameList.length ; i++){
            // XYSeries sorts points by x by default, so the drawn line follows x order, not array
            // order.
            XYSeries series = new XYSeries(curveNameList[i]);
            double[] x = curve.get(curveNameList[i])[0];
            double[] y = curve.get(curveNameList[i])[1];
            for (int j = 0; j < x.length; j++) {
                series.add(x[j], y[j]);
            }
            dataset.addSeries(series);
            // Renderer paint is set by series index, and indices shift after removals, so colors
            // are reassigned on every plot.
            plot.getRenderer()
                    .setSeriesPaint(i, curveColor.get(curveNameList[i]));
        }
    }
    private void initChart(){
        dataset = new XYSeriesCollection();
        // No title, default axis labels, with legend and tooltips, without URLs.
        chart = ChartFactory.createXYLineChart(
                null,
                "Wavelength (nm)",
                "Intensity (a.u)",
                dataset,
                PlotOrientation.VERTICAL,
                true,
                true,
                false
        );

        chartPanel = new ChartPanel(chart);
        chartPanel.setMouseZoomable(false);
        // Removes the right-click menu.
        chartPanel.setPopupMenu(null);
        curve = new HashMap<>();
        curveName = new HashMap<>();
        curveColor = new HashMap<>();
        panel.add(chartPanel);
        initCrosshair();
    }
    private void initCrosshair(){
        // 點擊圖表時，十字線移到最近的數據點
        chart.getXYPlot().setDomainCrosshairLockedOnData(true);
        chart.getXYPlot().setRangeCrosshairLockedOnData(true);
    }


}
