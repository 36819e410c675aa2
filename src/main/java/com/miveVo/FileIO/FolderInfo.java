/*
 * Returns the absolute paths of every entry in a folder, files and subfolders alike, sorted by
 * pathname; the chooser overload lists the folder that holds the selected file.
 */
package com.miveVo.FileIO;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;

import javax.swing.JFileChooser;

public class FolderInfo {
    public static String[] getFileList(String folderPath){
        return fileList(folderPath);
    }
    public static String[] getFileList(JFileChooser fileChooser){
        String folderPath = fileChooser.getSelectedFile().getParent();
        return fileList(folderPath);
    }
    private static String[] fileList(String folderPath){
        File folder = new File(folderPath);
        File[] fileList = folder.listFiles();
        // listFiles gives null when the path is not a readable directory, and that is reported
        // here as a bare NullPointerException.
        if (Objects.isNull(fileList)){
            throw new NullPointerException();
        } else {
            Arrays.sort(fileList);// 排序
            String[] pathList = new String[fileList.length];
            for (int i = 0 ; i < pathList.length ; i++){
                pathList[i] = fileList[i].getAbsolutePath();
            }
            return pathList;
        }
    }
}
