/*
 * Computes a file's MD5 by streaming it through MessageDigest in 8 KB blocks, so memory use does
 * not grow with file size, and then renders the 16 bytes as hex.
 */
package com.obmenix.fatriliftmanitenance.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件摘要
 */
public class FileDigest {

    /**
     * 文件的MD5，32位小写十六进制；文件不存在或读取失败时返回null
     */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest()) {
                // & 0xff gives the unsigned value from 0 to 255, and "%02x" keeps a leading zero,
                // so 0x0a becomes "0a" and the text stays 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing in finally releases the stream whether hashing succeeded or threw.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
