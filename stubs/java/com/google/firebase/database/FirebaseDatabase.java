// Stand-in for Firebase Realtime Database (a service that can't run here): serves a JSON tree from a data file.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The database: its content is the JSON tree of the file named by the system property
 * {@code firebase.data} (default {@code stubs/data/firebase.json} under the working directory),
 * read again for each read. JSON arrays become children keyed "0", "1", ...; nulls are absent.
 */
public final class FirebaseDatabase {

    public static final String DATA_FILE_PROPERTY = "firebase.data";
    public static final String DEFAULT_DATA_FILE = "stubs/data/firebase.json";

    private static final Map<Object, FirebaseDatabase> INSTANCES = new java.util.WeakHashMap<>();
    private static final Object NO_APPLICATION = new Object();

    private boolean persistenceEnabled;
    private boolean inUse;

    private FirebaseDatabase() {
    }

    /** The database of the running application (one per application object, as one per process on a device). */
    @NonNull
    public static synchronized FirebaseDatabase getInstance() {
        Object key = currentApplication();
        FirebaseDatabase database = INSTANCES.get(key);
        if (database == null) {
            database = new FirebaseDatabase();
            INSTANCES.put(key, database);
        }
        return database;
    }

    private static Object currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return application != null ? application : NO_APPLICATION;
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            return NO_APPLICATION;
        }
    }

    @NonNull
    public static FirebaseDatabase getInstance(@NonNull FirebaseApp app) {
        return getInstance();
    }

    /** Must come before any other use of this instance, as with the real database. */
    public synchronized void setPersistenceEnabled(boolean enabled) {
        if (inUse) {
            throw new DatabaseException("Calls to setPersistenceEnabled() must be made before any other "
                    + "usage of FirebaseDatabase instance.");
        }
        persistenceEnabled = enabled;
    }

    public synchronized boolean isPersistenceEnabled() {
        return persistenceEnabled;
    }

    @NonNull
    public synchronized DatabaseReference getReference() {
        inUse = true;
        return new DatabaseReference(this, new String[0]);
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        return getReference().child(path);
    }

    /** The file the tree is read from. */
    @NonNull
    public static File dataFile() {
        return new File(System.getProperty(DATA_FILE_PROPERTY, DEFAULT_DATA_FILE));
    }

    /** Reads the whole tree: a Map for a node with children, a String, Long, Double or Boolean for a leaf. */
    Object readTree() throws IOException {
        File file = dataFile();
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return toNode(JsonParser.parseReader(reader));
        } catch (RuntimeException e) {
            throw new IOException("Can't read " + file + ": " + e.getMessage(), e);
        }
    }

    private static Object toNode(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> children = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                Object child = toNode(entry.getValue());
                if (child != null) {
                    children.put(entry.getKey(), child);
                }
            }
            return children.isEmpty() ? null : children;
        }
        if (element.isJsonArray()) {
            Map<String, Object> children = new LinkedHashMap<>();
            JsonArray array = (JsonArray) element;
            for (int i = 0; i < array.size(); i++) {
                Object child = toNode(array.get(i));
                if (child != null) {
                    children.put(String.valueOf(i), child);
                }
            }
            return children.isEmpty() ? null : children;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            try {
                return number.longValueExact();
            } catch (ArithmeticException notWhole) {
                return number.doubleValue();
            }
        }
        return primitive.getAsString();
    }
}
