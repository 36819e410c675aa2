package com.miveVo.FileIO;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OpenFolderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void opensFolderInFileManager() throws Exception {
        String folder = tmp.newFolder("shown").getPath();
        OpenFolder.open(folder);
        // The file manager runs on its own with the folder as argument: find it, and close it so that
        // it does not keep the test run's output open.
        boolean found = false;
        for (int i = 0; i < 100 && !found; i++) {
            Thread.sleep(100);
            found = new ProcessBuilder("pkill", "-f", folder).start().waitFor() == 0;
        }
        assertTrue("no file manager showed " + folder, found);
    }

    @Test(expected = IllegalArgumentException.class)
    public void missingFolderIsRefused() {
        OpenFolder.open(new File(tmp.getRoot(), "missing").getPath());
    }
}
