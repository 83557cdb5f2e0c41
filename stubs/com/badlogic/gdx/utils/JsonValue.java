// Stand-in for libGDX's JsonValue (over a Gson tree); not the real library.
package com.badlogic.gdx.utils;

import com.google.gson.JsonElement;
import java.util.Collections;
import java.util.Iterator;

public class JsonValue {
    private final JsonElement value;
    public int size;

    JsonValue(JsonElement value) {
        this.value = value;
        size = value.isJsonObject() ? value.getAsJsonObject().size() : value.isJsonArray() ? value.getAsJsonArray().size() : 0;
    }

    /**
     * Looks the key up with exact case, unlike libGDX's JsonValue.get, which matches names
     * ignoring case; each call also wraps a new JsonValue.
     */
    public JsonValue get(String name) {
        JsonElement child = value.isJsonObject() ? value.getAsJsonObject().get(name) : null;
        return child == null ? null : new JsonValue(child);
    }

    private JsonElement require(String name) {
        JsonValue child = get(name);
        if (child == null) throw new IllegalArgumentException("Named value not found: " + name);
        return child.value;
    }

    public boolean has(String name) {
        return get(name) != null;
    }

    public String getString(String name) {
        JsonElement child = require(name);
        return child.isJsonNull() ? null : child.getAsString();
    }

    public float getFloat(String name) {
        return require(name).getAsFloat();
    }

    public int getInt(String name) {
        return require(name).getAsInt();
    }

    public boolean getBoolean(String name) {
        return require(name).getAsBoolean();
    }

    public JsonIterator iterator() {
        return new JsonIterator();
    }

    public class JsonIterator implements Iterator<JsonValue> {
        private final Iterator<JsonElement> children = value.isJsonObject()
                ? value.getAsJsonObject().asMap().values().iterator()
                : value.isJsonArray() ? value.getAsJsonArray().iterator() : Collections.emptyIterator();

        public boolean hasNext() {
            return children.hasNext();
        }

        public JsonValue next() {
            return new JsonValue(children.next());
        }
    }
}
