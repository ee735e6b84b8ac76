package app.main.core.module.storage.file;

import java.io.FileOutputStream;
import java.io.IOException;

public class BytesFileWriter {

    /**
     * Writes bytes to the file at fileName, replacing what it held.
     */
    public static void write(byte[] bytes, String fileName) throws IOException {
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            out.write(bytes);
        }
    }
}
