package com.jalvobex.mobile.model.db;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for the JSON files FilePersistence writes.
 */
public class FilePersistenceUtils {

    /**
     * Extension of every file FilePersistence writes.
     */
    public static final String JSON_EXTENSION = ".json";

    private static final FileFilter JSON_FILE_FILTER = new FileFilter() {
        @Override
        public boolean accept(File file) {
            return file.isFile() && file.getName().endsWith(JSON_EXTENSION);
        }
    };

    /**
     * Returns false when fileName is null or the file could not be deleted (for example because it
     * does not exist).
     */
    public static boolean deleteFile(String path, String fileName) {
        return fileName != null && new File(path, fileName).delete();
    }

    /**
     * Whether the directory holds at least one JSON file. A missing directory holds none.
     */
    public static boolean filesInCachePath(File directory) {
        File[] files = directory.listFiles(JSON_FILE_FILTER);
        return files != null && files.length > 0;
    }

    /**
     * Moves every JSON file of source into destination, overwriting files of the same name. Other
     * files and subdirectories stay where they are.
     */
    public static void moveJsonFilesFromDirectory(File source, File destination) throws IOException {
        File[] files = source.listFiles(JSON_FILE_FILTER);
        if (files == null) {
            return;
        }
        for (File file : files) {
            copyFile(file, new File(destination, file.getName()));
            if (!file.delete()) {
                throw new IOException("Could not delete " + file.getAbsolutePath());
            }
        }
    }

    private static void copyFile(File source, File destination) throws IOException {
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
