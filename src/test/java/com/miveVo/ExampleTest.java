/*
 * Runs Example.main on a generated file and checks both the printed fit and the window it opens.
 */
package com.miveVo;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExampleTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fitsPeakOnSlopeWithSpikeAndShowsIt() throws Exception {
        File file = tmp.newFile("peak.txt");
        try (PrintWriter out = new PrintWriter(file)) {
            out.println("x\ty");
            for (int x = 400; x <= 500; x++)
                out.printf(Locale.ROOT, "%d\t%.3f%n", x, 10 + 0.2 * (x - 400) + 80 * Math.exp(-(x - 450) * (x - 450) / 128d) + (x == 420 ? 60 : 0));
        }
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped so the printf line can be captured; the finally block restores it
        // even if main throws.
        System.setOut(new PrintStream(printed));
        try {
            Example.main(new String[]{file.getPath()});
        } finally {
            System.setOut(stdout);
        }
        // Keeping only digits, signs, points and commas turns the A, Xc, W, B line into four
        // comma-separated numbers.
        String[] values = printed.toString().trim().replaceAll("[^-0-9.,]", "").split(",");
        double[] expected = {80, 450, 8, 0};
        for (int i = 0; i < 4; i++) assertEquals(expected[i], Double.parseDouble(values[i]), 0.5);
        Frame shown = null;
        // The last showing frame is the one main opened. Disposing it, rather than closing it,
        // keeps EXIT_ON_CLOSE from ending the test JVM.
        for (Frame f : Frame.getFrames()) if (f.isShowing()) shown = f;
        assertEquals("peak.txt", shown.getTitle());
        shown.dispose();
    }
}
