// Stand-in for Firebase Realtime Database (a service that can't run here): the data read at a location.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The data at a location when it was read. */
public class DataSnapshot {

    /** Key order of the real database: 32-bit integer keys first, by value, then the others by name. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) {
            int c = Integer.compare(ia, ib);
            return c != 0 ? c : Integer.compare(a.length(), b.length());
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    };

    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    /** The data at [path] below this location (empty when there is none). */
    @NonNull
    public DataSnapshot child(@NonNull String path) {
        DatabaseReference childRef = ref.child(path);
        String[] relative = java.util.Arrays.copyOfRange(childRef.path, ref.path.length, childRef.path.length);
        return new DataSnapshot(childRef, Query.nodeAt(node, relative));
    }

    public boolean hasChild(@NonNull String path) {
        return child(path).exists();
    }

    public boolean exists() {
        return node != null;
    }

    public boolean hasChildren() {
        return node instanceof Map && !((Map<?, ?>) node).isEmpty();
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    /** The children, in the database's key order. */
    @NonNull
    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            List<String> keys = new ArrayList<>(((Map<String, Object>) node).keySet());
            keys.sort(KEY_ORDER);
            for (String key : keys) {
                children.add(new DataSnapshot(ref.child(key), ((Map<String, Object>) node).get(key)));
            }
        }
        return children;
    }

    /**
     * The data as plain Java values: a String, Long, Double or Boolean for a leaf, a List for
     * children keyed like an array, a Map otherwise; null when there is no data.
     */
    @Nullable
    public Object getValue() {
        return plain(node);
    }

    /** The data converted to [valueType] (a bean, a String, a boxed number ...), or null. */
    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return CustomClassMapper.convertToCustomClass(plain(node), valueType);
    }

    @Nullable
    public String getKey() {
        return ref.getKey();
    }

    @NonNull
    public DatabaseReference getRef() {
        return ref;
    }

    @NonNull
    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }

    @SuppressWarnings("unchecked")
    private static Object plain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> children = (Map<String, Object>) node;
        int maxIndex = -1;
        boolean arrayLike = true;
        for (String key : children.keySet()) {
            Integer index = intKey(key);
            if (index == null || index < 0) {
                arrayLike = false;
                break;
            }
            maxIndex = Math.max(maxIndex, index);
        }
        if (arrayLike && maxIndex < 2 * children.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= maxIndex; i++) {
                list.add(plain(children.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : children.entrySet()) {
            map.put(entry.getKey(), plain(entry.getValue()));
        }
        return map;
    }

    private static Integer intKey(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }
}
