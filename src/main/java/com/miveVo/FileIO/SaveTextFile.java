/*
 * Writes a list of double rows to a text file, one row per line, with values joined by the
 * delimiter. The target folder and name come either from strings or from a chooser's selected
 * file, and they can be changed before write.
 */
package com.miveVo.FileIO;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import javax.swing.JFileChooser;

public class SaveTextFile {
    private String filePath;
    private String fileName;
    private String delimiter = "\t";
    public SaveTextFile(String filePath, String fileName){
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public SaveTextFile(JFileChooser fileChooser){
        if (!Objects.isNull(fileChooser)){
            // No extension is appended, so the file is named exactly as it was typed in the
            // dialog.
            this.filePath = fileChooser.getSelectedFile().getParent();
            this.fileName = fileChooser.getSelectedFile().getName();
        } else {
            // 防呆，fileChooser若是null便拋出例外
            throw new IllegalArgumentException("使用者在JFileChooser按下了取消，所以回傳null");
        }
    }

    public void setFilePath(String filePath){
        this.filePath = filePath;
    }

    public void setFileName(String fileName){
        this.fileName = fileName;
    }

    public void setDelimiter(String delimiter){
        this.delimiter = delimiter;
    }
    public void write(ArrayList<double[]> data)throws IOException{
        // FileWriter replaces any existing file at this path.
        BufferedWriter bw = new BufferedWriter(new FileWriter(new File(filePath,fileName)));
        try {
            for (double[] datum : data){
                // An empty row writes nothing, not even a line break, so it leaves no trace in the
                // output.
                for (int j = 0; j < datum.length; j++){
                    // Values print in Java's double form: the row {1,2,3} with ", " becomes "1.0,
                    // 2.0, 3.0".
                    bw.write(String.valueOf(datum[j]));
                    if (j == datum.length - 1){ // 判斷是否為Row的尾端
                        bw.newLine();
                    } else {
                        bw.write(delimiter);
                    }
                }
            }
        } finally {
            bw.close();
        }
    }
}
