/*
 * Parses a delimited text file into one double array per line, after checking that the path ends
 * with the expected extension. read skips a fixed number of leading lines and fails on any bad
 * number. readAutoRow keeps every line that parses and drops the rest, which suits files with text
 * headers.
 */
package com.miveVo.FileIO;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Scanner;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;

public class ReadTextFile {
    public String filePath;
    private String delimiter = "\t";
    private String extension = ".txt";
    private int headLine = 0; // 決定從文件哪一行開始讀取，舉例從第四行讀取，就是setHeadLine(3)
    public ReadTextFile(String filePath){
        this.filePath = filePath;
    }
    /**
     * Takes the chooser returned by UIDialog, where a null chooser means the dialog was cancelled.
     */
    public ReadTextFile(JFileChooser fileChooser){
        if (!Objects.isNull(fileChooser)){
            this.filePath = fileChooser.getSelectedFile().getAbsolutePath();
        } else {
            // 防呆，fileChooser若是null便拋出例外
            throw new IllegalArgumentException("使用者在JFileChooser按下了取消，所以回傳null");
        }
    }

    public void setFilePath(String filePath){
        this.filePath = filePath;
    }

    public void setDelimiter(String delimiter){
        this.delimiter = delimiter;
    }

    public void setHeadLine(int headLine){
        this.headLine = headLine;
    }

    public void setExtension(String extension){
        this.extension = extension;
    }

    public ArrayList<double[]> read() throws FileNotFoundException {
        // 防呆，讓使用者正確使用檔案
        extensionCheck();

        ArrayList<double[]> output = new ArrayList<>();
        Scanner scanner = new Scanner(new File(filePath));
        try {
            int count = 0;
            while (scanner.hasNextLine()){
                // 以StringTokenizer分割每行字串
                StringTokenizer tokenizer = new StringTokenizer(scanner.nextLine(),delimiter);
                if (count >= headLine){
                    output.add(getTokenizerData(tokenizer));
                }
                count++;
            }
        } finally {
            scanner.close();
        }

        return output;
    }
    public ArrayList<double[]> readAutoRow() throws FileNotFoundException {
        // 防呆，讓使用者正確使用檔案
        extensionCheck();

        ArrayList<double[]> output = new ArrayList<>();


        Scanner scanner = new Scanner(new File(filePath));
        while (scanner.hasNextLine()){
            // 以StringTokenizer分割每行字串
            StringTokenizer tokenizer = new StringTokenizer(scanner.nextLine(),delimiter);
            // headLine is ignored here. A blank line yields an empty array rather than an
            // exception, so it is kept.
            try {
                // 得到每行所存有的數據序列
                output.add(getTokenizerData(tokenizer));
            } catch (Exception e){
                // 略過無法解析為數字的行
            }
        }
        scanner.close();
        return output;
    }
    // 直接回傳double陣列
    private double[] getTokenizerData(StringTokenizer tokenizer){
        ArrayList<Double> temp = new ArrayList<>();

        while (tokenizer.hasMoreTokens()){
            temp.add(Double.parseDouble(tokenizer.nextToken()));
        }
        // toArray keeps encounter order even on a parallel stream, so the values stay in column
        // order.
        return temp.stream().parallel().mapToDouble(Double::doubleValue).toArray();
    }
    private void extensionCheck(){
        // Case-insensitive suffix test: "data.TXT" passes with ".txt". A path shorter than the
        // extension gives a negative offset, which regionMatches answers false, so that path
        // throws.
        if (!filePath.regionMatches(true, filePath.length() - extension.length(),
                extension, 0, extension.length())){
            throw new IllegalArgumentException("副檔名必須為：" + extension + "，或使用setExtension設定新的副檔名。");
        }
    }
}
