package com.jalvobex.mobile.model.db;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jalvobex.mobile.model.rest.RestUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Keeps objects as JSON files in the persist directory, one file per type. The file name is the
 * type's key from RestUtils.getPersistTransactionType plus ".json", so only the types listed there
 * can be stored.
 */
public class FilePersistence {
    private final String pathToPersist;

    public FilePersistence(String pathToPersist) {
        this.pathToPersist = pathToPersist;
    }

    public String getPathToPersist() {
        return pathToPersist;
    }

    /**
     * Accepts an object or its Class. The name is taken from the exact class, so subclasses of a
     * persisted type, unlisted types and null give null.
     */
    public String getFileName(Object object) {
        Object type = object;
        if (object != null && !(object instanceof Class)) {
            type = object.getClass();
        }
        String key = RestUtils.getPersistTransactionType(type);
        return key != null ? key + FilePersistenceUtils.JSON_EXTENSION : null;
    }

    /**
     * Writes the object over any stored one of its type. Returns false for a type without a file
     * name or when writing fails.
     */
    public boolean storeObject(Object object) {
        String fileName = getFileName(object);
        if (fileName == null) {
            return false;
        }
        File directory = new File(pathToPersist);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        Gson gson = RestUtils.getGsonWithTypeAdapters();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(directory, fileName)),
                StandardCharsets.UTF_8)) {
            gson.toJson(object, writer);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the stored object of this type, or null when none is stored or the file cannot be
     * read as that type.
     */
    public Object loadObject(Class clazz) {
        if (!isEntityPersisted(clazz)) {
            return null;
        }
        Gson gson = RestUtils.getGsonWithTypeAdapters();
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(pathToPersist, getFileName(clazz))),
                StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, clazz);
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }

    public boolean isEntityPersisted(Class clazz) {
        String fileName = getFileName(clazz);
        return fileName != null && new File(pathToPersist, fileName).exists();
    }

    /**
     * Returns true only when a stored file was deleted.
     */
    public boolean deleteObject(Class clazz) {
        return FilePersistenceUtils.deleteFile(pathToPersist, getFileName(clazz));
    }
}
