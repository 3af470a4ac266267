// Stand-in for Firebase Realtime Database (a service that can't run here): reads at one location.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A location of the database that listeners read. Listeners are called on the main thread, as
 * the real client does; a value listener gets the current data once when it is added.
 */
public class Query {

    private static final Set<ValueEventListener> ACTIVE = ConcurrentHashMap.newKeySet();

    final FirebaseDatabase database;
    final String[] path;

    Query(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        ACTIVE.add(listener);
        deliver(listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        ACTIVE.add(listener);
        deliver(listener, true);
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        ACTIVE.remove(listener);
    }

    @NonNull
    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    private void deliver(ValueEventListener listener, boolean once) {
        // The real client reads on its own thread and posts the answer back to the main thread, so the answer comes
        // after what the main thread's waiting messages post in turn (e.g. a clicked dialog's dismiss callback): one
        // more turn of the main loop stands for that hop.
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> main.post(() -> {
            if (!ACTIVE.contains(listener)) {
                return;
            }
            if (once) {
                ACTIVE.remove(listener);
            }
            Object tree;
            try {
                tree = database.readTree();
            } catch (IOException e) {
                ACTIVE.remove(listener);
                listener.onCancelled(DatabaseError.fromCode(DatabaseError.DISCONNECTED,
                        "The database data could not be read.", e.getMessage()));
                return;
            }
            listener.onDataChange(new DataSnapshot(getRef(), nodeAt(tree, path)));
        }));
    }

    /** The node under [path] of [node], or null. */
    @SuppressWarnings("unchecked")
    static Object nodeAt(Object node, String[] path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    static String[] append(String[] path, String childPath) {
        String[] parts = Arrays.stream(childPath.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
        for (String part : parts) {
            if (part.matches(".*[.#$\\[\\]].*")) {
                throw new DatabaseException("Invalid Firebase Database path: " + childPath
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
        }
        String[] result = Arrays.copyOf(path, path.length + parts.length);
        System.arraycopy(parts, 0, result, path.length, parts.length);
        return result;
    }
}
