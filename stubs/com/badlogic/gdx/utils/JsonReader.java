// Stand-in for libGDX's JsonReader (parsing handed to Gson); not the real library.
package com.badlogic.gdx.utils;

import com.google.gson.JsonParser;

public class JsonReader {
    public JsonValue parse(com.badlogic.gdx.files.FileHandle file) {
        return new JsonValue(JsonParser.parseString(file.readString()));
    }
}
