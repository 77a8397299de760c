// Stand-in for the Firebase Realtime Database's Query (see FirebaseDatabase): the node at a path,
// or, after orderByChild or orderByKey, those of its children whose child value or key equals
// the value given to equalTo.
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

public class Query {
    final String path;
    private final String orderChild;
    private final boolean orderKey;
    private final String equal;

    Query(String path, String orderChild, boolean orderKey, String equal) {
        this.path = path;
        this.orderChild = orderChild;
        this.orderKey = orderKey;
        this.equal = equal;
    }

    public Query orderByChild(String key) {
        return new Query(path, key, false, equal);
    }

    public Query orderByKey() {
        return new Query(path, null, true, equal);
    }

    public Query equalTo(String value) {
        return new Query(path, orderChild, orderKey, value);
    }

    public void addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().listen(this, listener, true);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        FirebaseDatabase.getInstance().listen(this, listener, false);
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().unlisten(listener);
    }

    /** What the query covers now: a copy of the node, or of its matching children. */
    Object evaluate() {
        Object node = FirebaseDatabase.getInstance().read(path);
        if (orderChild == null && !orderKey) {
            return node;
        }
        Map<String, Object> matching = new TreeMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) node).entrySet()) {
                Object value = child.getValue();
                Object ordered = orderKey ? child.getKey() : value instanceof Map ? ((Map<?, ?>) value).get(orderChild) : null;
                if (equal == null || equal.equals(ordered)) {
                    matching.put((String) child.getKey(), value);
                }
            }
        }
        return matching;
    }
}
