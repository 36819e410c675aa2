/*
 * Manual check of the save path: writes a fixed three-by-three table through a save dialog opened
 * in a preset folder, using a comma-and-space delimiter, then opens the folder that received the
 * file.
 */
package com.miveVo.FileIO;

import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFileChooser;

public class FileIOTest {
    public static void main(String[] args){
        String folderPath = "/Users/exampleuser/Desktop/IntelliJ IDEA data/Test file/EL/1/T+B/90/T25.00/OSA/";
        // Cancelling the dialog returns null, which the SaveTextFile constructor rejects with
        // IllegalArgumentException.
        JFileChooser fileChooser = UIDialog.saveDialog(null,folderPath);
        ArrayList<double[]> data = new ArrayList<>();
        double[] row1 = {1,2,3};
        double[] row2 = {4,5,6};
        double[] row3 = {7,8,9};
        data.add(row1);
        data.add(row2);
        data.add(row3);
        SaveTextFile saver = new SaveTextFile(fileChooser);
        saver.setDelimiter(", ");
        try {
            saver.write(data);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        OpenFolder.open(fileChooser.getSelectedFile().getParent());
    }
}
