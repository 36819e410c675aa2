package com.miveVo.Plot;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Before;
import org.junit.Test;

/**
 * Builds a Plot2D on a fresh panel before each test and reads the JFreeChart plot straight from
 * the ChartPanel that Plot2D adds. The tests cover series order and colour after adds and a
 * removal, and the title and axis labels. They also check that a click snaps the crosshair to the
 * nearest data point.
 */
public class Plot2DTest {
    private JPanel panel;
    private Plot2D plot2D;
    private ChartPanel chartPanel;
    private XYPlot plot;

    @Before
    public void setUp() {
        panel = new JPanel();
        plot2D = new Plot2D(panel);
        // These tests rely on Plot2D putting its ChartPanel as the panel's first component.
        chartPanel = (ChartPanel) panel.getComponent(0);
        plot = chartPanel.getChart().getXYPlot();
    }

    /**
     * Each name is also a hex colour, so one list checks both the series key and its renderer
     * paint at each index.
     */
    private void assertSeries(String... names) {
        XYSeriesCollection dataset = (XYSeriesCollection) plot.getDataset();
        assertEquals(names.length, dataset.getSeriesCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], dataset.getSeriesKey(i));
            assertEquals(Color.decode("#" + names[i]), plot.getRenderer().getSeriesPaint(i));
        }
    }

    @Test
    public void seriesFollowAddOrderAndLabelsAreSet() {
        try {
            // Calling plot with no curves added throws IllegalArgumentException.
            plot2D.plot();
            fail("plot with no curves must throw");
        } catch (IllegalArgumentException expected) {
        }
        double[] x = {1, 2, 3};
        // each name is also its colour
        for (String name : new String[]{"ff0000", "00ff00", "0000ff", "000000"})
            plot2D.addCurve(x, x, name, Color.decode("#" + name));
        plot2D.plot();
        assertSeries("ff0000", "00ff00", "0000ff", "000000");
        // After the middle curve is removed and a new one added, the next plot keeps the remaining
        // order and places the new curve last.
        plot2D.removeCurve("00ff00");
        plot2D.addCurve(x, x, "ffffff", Color.WHITE);
        plot2D.plot();
        assertSeries("ff0000", "0000ff", "000000", "ffffff");

        plot2D.setChartTitle("Spectrum");
        plot2D.setXAxisLabel("Energy (eV)");
        plot2D.setYAxisLabel("Counts");
        // The label setters take effect on the chart without another plot call.
        assertEquals("Spectrum", chartPanel.getChart().getTitle().getText());
        assertEquals("Energy (eV)", plot.getDomainAxis().getLabel());
        assertEquals("Counts", plot.getRangeAxis().getLabel());
    }

    private void paint() {
        BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        // Painting into an off-screen image fills in the panel's rendering info, which holds the
        // data area used to turn values into pixels.
        chartPanel.paint(image.getGraphics());
    }

    @Test
    public void clickMovesCrosshairToNearestPoint() {
        chartPanel.setSize(600, 400);
        plot2D.addCurve(new double[]{0, 10, 20}, new double[]{0, 5, 1}, "c", Color.RED);
        plot2D.plot();
        plot2D.enableCrosshair(true);
        plot2D.setCrosshair();
        assertTrue(plot.isDomainCrosshairVisible() && plot.isRangeCrosshairVisible());
        paint();
        Rectangle2D area = chartPanel.getChartRenderingInfo().getPlotInfo().getDataArea();
        // a click a little right of and below (10, 5)
        int clickX = (int) plot.getDomainAxis().valueToJava2D(11, area, plot.getDomainAxisEdge());
        // Pixel positions are worked out from data values through the painted data area, so the
        // click lands where (11, 4.5) is drawn.
        int clickY = (int) plot.getRangeAxis().valueToJava2D(4.5, area, plot.getRangeAxisEdge());
        chartPanel.dispatchEvent(new MouseEvent(chartPanel, MouseEvent.MOUSE_CLICKED, 0, 0, clickX, clickY, 1, false));
        // A second paint lets the chart apply the click before the crosshair is read.
        paint();
        // The crosshair sits on the point (10, 5), not on the clicked values (11, 4.5).
        assertEquals(10, plot.getDomainCrosshairValue(), 0);
        assertEquals(5, plot.getRangeCrosshairValue(), 0);

        plot2D.enableCrosshair(false);
        // setCrosshair applies the enabled flag; with false, both crosshairs are hidden.
        plot2D.setCrosshair();
        assertFalse(plot.isDomainCrosshairVisible() || plot.isRangeCrosshairVisible());
    }
}
