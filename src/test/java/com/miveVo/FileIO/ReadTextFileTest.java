/*
 * Exercises ReadTextFile on temporary files: an explicit delimiter with a head line, automatic
 * skipping of header lines, the extension check and the null chooser check.
 */
package com.miveVo.FileIO;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JFileChooser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReadTextFileTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the text as UTF-8 into a new temporary file and returns its path.
     */
    private String file(String name, String text) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f.getPath();
    }

    @Test
    public void readStartsAtHeadLineWithDelimiter() throws Exception {
        ReadTextFile reader = new ReadTextFile(file("a.txt", "x;y\n# unit\n1;2\n3.5;-4\n"));
        reader.setDelimiter(";");
        reader.setHeadLine(2);
        ArrayList<double[]> rows = reader.read();
        assertEquals(2, rows.size());
        assertArrayEquals(new double[]{1, 2}, rows.get(0), 0);
        assertArrayEquals(new double[]{3.5, -4}, rows.get(1), 0);
        reader.setHeadLine(0);
        try {
            reader.read();
            fail("a header line must not parse");
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void readAutoRowSkipsHeaderLines() throws Exception {
        // The upper-case .TXT extension is accepted, and the non-numeric x, y line is dropped
        // without a head line being set.
        ArrayList<double[]> rows = new ReadTextFile(file("b.TXT", "x\ty\n1\t2\n3\t4\n")).readAutoRow();
        assertEquals(2, rows.size());
        assertArrayEquals(new double[]{3, 4}, rows.get(1), 0);
    }

    @Test
    public void extensionAndCancelledChooserAreRefused() throws Exception {
        // The .csv path is refused only when read, not at construction. After setExtension and a
        // comma delimiter, the same reader parses it.
        ReadTextFile reader = new ReadTextFile(file("c.csv", "1,2\n"));
        try {
            reader.read();
            fail("a .csv file must be refused");
        } catch (IllegalArgumentException expected) {
        }
        reader.setExtension(".csv");
        reader.setDelimiter(",");
        assertArrayEquals(new double[]{1, 2}, reader.read().get(0), 0);
        try {
            new ReadTextFile((JFileChooser) null);
            fail("null chooser must be refused");
        } catch (IllegalArgumentException expected) {
        }
    }
}
