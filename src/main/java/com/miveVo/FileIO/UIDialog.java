/*
 * Shows Swing open and save dialogs filtered to one extension, starting either in the user's home
 * folder or in a given folder. Every variant builds a fresh chooser and configures it through
 * initFileChooser. When the user approves, it returns the chooser itself, so callers read the
 * selection from it. Any other outcome returns null, which callers must check before use.
 */
package com.miveVo.FileIO;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class UIDialog {
    /**
     * Starts in the home folder and lists only .txt files and folders.
     */
    public static JFileChooser openDialog(Component parent){
        JFileChooser fileChooser = new JFileChooser();
        // 在 Windows,macOS, Linux/Unix 都有效，表示當前用戶的根目錄，返回一個字符串
        String defaultFolderPath = System.getProperty("user.home");
        initFileChooser(fileChooser,defaultFolderPath,".txt","Text files");
        int result = fileChooser.showOpenDialog(parent);
        // Cancel, closing the window and a dialog error all give null.
        if (result == JFileChooser.APPROVE_OPTION){
            return fileChooser;
        } else {
            return null;
        }
    }
    /**
     * 打開檔案路徑
     * @param defaultFolderPath 預設的檔案路徑
     * @return fileChooser
     */
    public static JFileChooser openDialog(Component parent, String defaultFolderPath){
        JFileChooser fileChooser = new JFileChooser();
        initFileChooser(fileChooser,defaultFolderPath,".txt","Text files");
        int result = fileChooser.showOpenDialog(parent);
        if (result == JFileChooser.APPROVE_OPTION){
            return fileChooser;
        } else {
            return null;
        }
    }
    /**
     * 打開檔案路徑
     * @param defaultFolderPath 預設的檔案路徑
     * @param extension 允許使用者可選的副檔名
     * @param extensionDescription 對該extension的描述
     * @return fileChooser
     */
    public static JFileChooser openDialog(Component parent, String defaultFolderPath, String extension, String extensionDescription){
        JFileChooser fileChooser = new JFileChooser();
        initFileChooser(fileChooser,defaultFolderPath,extension,extensionDescription);
        int result = fileChooser.showOpenDialog(parent);
        if (result == JFileChooser.APPROVE_OPTION){
            return fileChooser;
        } else {
            return null;
        }
    }

    /**
     * 打開儲存路徑
     * @return fileChooser
     */
    public static JFileChooser saveDialog(Component parent){
        JFileChooser fileChooser = new JFileChooser();
        // 在 Windows,macOS, Linux/Unix 都有效，表示當前用戶的根目錄，返回一個字符串
        String folderPath = System.getProperty("user.home");
        initFileChooser(fileChooser,folderPath,".txt","Text files");
        // The filter only limits the listing; the typed name is returned as is, without the
        // extension added.
        int result = fileChooser.showSaveDialog(parent);
        // 於視窗按下Save按鈕，則回傳fileChooser
        if (result == JFileChooser.APPROVE_OPTION){
            return fileChooser;
        } else {
            return null;
        }
    }
    /**
     * 打開儲存路徑
     * @param folderPath 預設的檔案路徑
     * @return fileChooser
     */
    public static JFileChooser saveDialog(Component parent, String folderPath){
        // Like saveDialog(parent), but it starts in folderPath; FileIOTest passes a preset folder
        // here.
        JFileChooser fileChooser = new JFileChooser();
        initFileChooser(fileChooser,folderPath,".txt","Text files");
        int result = fileChooser.showSaveDialog(parent);
        // 於視窗按下Save按鈕，則回傳fileChooser
        if (result == JFileChooser.APPROVE_OPTION){
            return fileChooser;
        } else {
            return null;
        }
    }
    /**
     * 打開儲存路徑
     * @param folderPath 預設的檔案路徑
     * @param extension 允許使用者可選的副檔名
     * @param extensionDescription 對該extension的描述
     * @return fileChooser
     */
    public static JFileChooser saveDialog(Component parent, String folderPath, String extension, String extensionDescription){
        JFileChooser fileChooser = new JFileChooser();
        initFileChooser(fileChooser,folderPath,extension,extensionDescription);
        int result = fileChooser.showSaveDialog(parent);
        // 於視窗按下Save按鈕，則回傳fileChooser
        if (result == JFileChooser.APPROVE_OPTION){
            return fileChooser;
        } else {
            return null;
        }
    }
    /**
     *
     * @param defaultFolderPath 預設的檔案路徑
     * @param extension 允許使用者可選的副檔名
     * @param extensionDescription 對該extension的描述
     */
    private static void initFileChooser(JFileChooser fileChooser, String defaultFolderPath, String extension, String extensionDescription){
        fileChooser.setCurrentDirectory(new File(defaultFolderPath));

        // The filter is installed as the active choice. Directories always pass so the user can
        // still navigate into them.
        fileChooser.setFileFilter(new FileFilter() {
            @Override
            public boolean accept(File f) {
                // Only the file name is lowercased, so extension must be given in lower case to
                // match: ".txt" accepts "A.TXT", while ".TXT" would accept no file.
                return f.getName()
                        .toLowerCase()
                        .endsWith(extension) ||
                        f.isDirectory();
            }

            @Override
            public String getDescription() {
                // Label shown for this filter in the dialog's file-type list.
                return extensionDescription;
            }
        });
    }
}
