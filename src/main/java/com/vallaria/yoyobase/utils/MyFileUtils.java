/*
 * Reads a whole file into a String and writes a String over a file, both through buffered streams.
 * Each method closes its stream in a finally block, so the stream is closed on success and on
 * failure. I/O errors are not thrown: their stack trace is printed and the method returns null or
 * false.
 */
package com.vallaria.yoyobase.utils;

import android.support.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class MyFileUtils {

    public static String readFile(String path) {
        // An empty path or a missing file returns null before any stream is opened, which is the
        // same null a caller gets for a read error.
        if (path.isEmpty() || !new File(path).exists()) {
            return null;
        }
        BufferedInputStream bf = null;
        try {
            bf = new BufferedInputStream(new FileInputStream(path));
            // Bytes are gathered first and decoded once, so no character is split between chunks.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int c;
            byte[] byteArray = new byte[1024];
            while ((c = bf.read(byteArray)) != -1) {
                buffer.write(byteArray, 0, c);
            }
            // The collected bytes are decoded in one step using the platform default charset.
            return buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bf != null)
                try {
                    bf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        return null;
    }

    /**
     * Returns true only when the content was written.
     */
    public static boolean writeFile(@NonNull String path, @NonNull String content) {
        // Empty content is refused before the file is opened, so this method never truncates an
        // existing file to zero bytes.
        if (path.isEmpty() || content.isEmpty()) {
            return false;
        }
        BufferedOutputStream bf = null;
        try {
            // The stream is opened without an append flag, so any existing content of the file is
            // replaced.
            bf = new BufferedOutputStream(new FileOutputStream(path));
            bf.write(content.getBytes());
            bf.flush();
            System.out.println();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bf != null)
                try {
                    bf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        return false;
    }

}
