// Stand-in for the Firebase Realtime Database (its server and client, not served here): one
// in-memory tree of maps shared by the whole process, starting empty. Snapshots are delivered on
// the main looper. A persistent listener's first snapshot is taken when it is added, and it hears
// again only when what its query covers has changed; a single answer reads the tree when it is
// delivered, so writes made in the meantime are in it.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private Object root;
    private long pushes;
    private final List<Listening> persistent = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }

    /** A copy of the value at path, or null when nothing is there. */
    Object read(String path) {
        Object node = root;
        for (String key : keys(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return toTree(node);
    }

    /** Stores value (a map, a plain object's fields, or a leaf) at path; null removes it. */
    void write(String path, Object value) {
        root = put(root, keys(path), toTree(value));
        for (Listening listening : persistent) {
            Object now = listening.query.evaluate();
            if (!Objects.equals(now, listening.last)) {
                listening.last = now;
                deliver(listening.query, listening.listener, now);
            }
        }
    }

    /** A key that sorts after every key pushed before it. */
    String nextPushKey() {
        return String.format("-%019d", ++pushes);
    }

    void listen(final Query query, final ValueEventListener listener, boolean keepListening) {
        if (keepListening) {
            Object now = query.evaluate();
            persistent.add(new Listening(query, listener, now));
            deliver(query, listener, now);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onDataChange(new DataSnapshot(new DatabaseReference(query.path), query.evaluate()));
                }
            });
        }
    }

    void unlisten(final ValueEventListener listener) {
        persistent.removeIf(listening -> listening.listener == listener);
    }

    private static void deliver(Query query, final ValueEventListener listener, Object value) {
        final DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(query.path), value);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private static List<String> keys(String path) {
        List<String> keys = new ArrayList<>(Arrays.asList(path.split("/")));
        keys.removeIf(String::isEmpty);
        return keys;
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> keys, Object value) {
        if (keys.isEmpty()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<String, Object>();
        Object child = put(map.get(keys.get(0)), keys.subList(1, keys.size()), value);
        if (child == null) {
            map.remove(keys.get(0));
        } else {
            map.put(keys.get(0), child);
        }
        return map.isEmpty() ? null : map;
    }

    /** Leaves stay; maps and plain objects become a fresh tree of maps, without empty branches. */
    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> tree = new TreeMap<>();
        try {
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    putLeaf(tree, String.valueOf(entry.getKey()), toTree(entry.getValue()));
                }
            } else {
                for (Field field : value.getClass().getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        putLeaf(tree, field.getName(), toTree(field.get(value)));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return tree.isEmpty() ? null : tree;
    }

    private static void putLeaf(Map<String, Object> tree, String key, Object value) {
        if (value != null) {
            tree.put(key, value);
        }
    }

    private static class Listening {
        final Query query;
        final ValueEventListener listener;
        Object last;

        Listening(Query query, ValueEventListener listener, Object last) {
            this.query = query;
            this.listener = listener;
            this.last = last;
        }
    }
}
