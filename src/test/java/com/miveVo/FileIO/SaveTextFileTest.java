/*
 * Writes two rows with a comma-space delimiter and reads them back with the same delimiter. The
 * values must come back exactly, so the written text has to keep 4.5, -6 and 7e-3 without loss.
 */
package com.miveVo.FileIO;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SaveTextFileTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writtenRowsReadBack() throws Exception {
        ArrayList<double[]> data = new ArrayList<>(Arrays.asList(new double[]{1, 2, 3}, new double[]{4.5, -6, 7e-3}));
        // Folder and file name are passed separately; the reader joins them again to find the
        // file.
        SaveTextFile saver = new SaveTextFile(tmp.getRoot().getPath(), "out.txt");
        saver.setDelimiter(", ");
        saver.write(data);
        ReadTextFile reader = new ReadTextFile(new File(tmp.getRoot(), "out.txt").getPath());
        reader.setDelimiter(", ");
        ArrayList<double[]> back = reader.read();
        assertEquals(2, back.size());
        for (int i = 0; i < 2; i++) assertArrayEquals(data.get(i), back.get(i), 0);
    }
}
