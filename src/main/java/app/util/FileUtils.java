package app.util;

import java.io.File;
import java.io.IOException;

import app.main.core.module.storage.file.BytesFileWriter;

public class FileUtils {


    /**
     * @return whether the content was saved; when it was not, the file holds what it held before
     */
    public static boolean writeToFile(String conetent, String fileName) {

        // The content is written whole to a new file first, which then replaces the old one. A
        // null content throws NullPointerException, which the IOException handler does not catch.
        File foo = new File(fileName + ".tmp");
        if (foo.exists()) {
            foo.delete();
        }
        try {
            foo.createNewFile();
            BytesFileWriter.write(conetent.getBytes(), foo.getPath());
            return foo.renameTo(new File(fileName));
        } catch (IOException e) {
            e.printStackTrace();
            foo.delete();
            return false;
        }
    }

}
