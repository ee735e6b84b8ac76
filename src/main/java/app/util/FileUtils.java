package app.util;

import java.io.File;
import java.io.IOException;

import app.main.core.module.storage.file.BytesFileWriter;

public class FileUtils {


    public static void writeToFile(String conetent, String fileName) {

        // Any existing file is deleted first so the new content replaces it. A null content throws
        // NullPointerException, which the IOException handler does not catch.
        File foo = new File(fileName);
        if (foo.exists()) {
            foo.delete();
        }
        try {
            foo.createNewFile();
            BytesFileWriter.write(conetent.getBytes(), fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
