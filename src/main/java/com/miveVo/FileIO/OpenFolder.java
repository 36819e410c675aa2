/*
 * Hands a path to the desktop's default handler, so a folder opens in the file manager; an
 * IOException is rethrown unchecked.
 */
package com.miveVo.FileIO;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

public class OpenFolder {
    public static void open(String path){
        try {
            Desktop.getDesktop().open(new File(path));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
