/*
 * Checks that getFileList, given a folder path or a chooser whose selected file lies in that
 * folder, lists files and subfolders as absolute paths in name order. A plain file path throws
 * NullPointerException.
 */
package com.miveVo.FileIO;

import static org.junit.Assert.*;

import java.io.File;

import javax.swing.JFileChooser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FolderInfoTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void listsSortedAbsolutePaths() throws Exception {
        // Files are created out of name order, so the sorting is really tested.
        File b = tmp.newFile("b.txt"), a = tmp.newFile("a.txt"), c = tmp.newFolder("c");
        String[] expected = {a.getAbsolutePath(), b.getAbsolutePath(), c.getAbsolutePath()};
        assertArrayEquals(expected, FolderInfo.getFileList(tmp.getRoot().getPath()));
        JFileChooser chooser = new JFileChooser();
        chooser.setSelectedFile(b);
        assertArrayEquals(expected, FolderInfo.getFileList(chooser));
    }

    @Test(expected = NullPointerException.class)
    public void notAFolderThrows() throws Exception {
        FolderInfo.getFileList(tmp.newFile("plain.txt").getPath());
    }
}
