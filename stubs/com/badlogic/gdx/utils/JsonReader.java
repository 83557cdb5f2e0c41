// Stand-in for libGDX's JsonReader (parsing handed to Gson); not the real library.
package com.badlogic.gdx.utils;

import com.google.gson.JsonParser;

public class JsonReader {
    public JsonValue a(com.badlogic.gdx.c.a file) {
        return new JsonValue(JsonParser.parseString(file.readString()));
    }
}
