package app.util;

import java.io.File;
import java.io.IOException;

import app.main.core.module.storage.file.BytesFileWriter;

public class FileUtils {


    /**
     * @return whether the content was saved; when it was not, the file holds what it held before
     */
    public static boolean writeToFile(String content, String fileName) {

        // The content is written whole to a new file first, which then replaces the old one. A
        // null content throws NullPointerException, which the IOException handler does not catch.
        File tmpFile = new File(fileName + ".tmp");
        if (tmpFile.exists()) {
            tmpFile.delete();
        }
        try {
            tmpFile.createNewFile();
            BytesFileWriter.write(content.getBytes(), tmpFile.getPath());
            return tmpFile.renameTo(new File(fileName));
        } catch (IOException e) {
            e.printStackTrace();
            tmpFile.delete();
            return false;
        }
    }

}
