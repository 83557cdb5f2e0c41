// Stand-in for libGDX's FileHandle (an internal file read through the host's source); not the real library.
package com.badlogic.gdx.files;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Failures surface as a plain RuntimeException, where libGDX throws its GdxRuntimeException, and
 * the bytes come from the given Source rather than the platform's files.
 */
public class FileHandle {
    public interface Source {
        InputStream open(String path) throws IOException;
    }

    private final String path;
    private final Source source;

    public FileHandle(String path, Source source) {
        this.path = path;
        this.source = source;
    }

    public String path() {
        return path;
    }

    public String nameWithoutExtension() {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public FileHandle sibling(String name) {
        return new FileHandle(path.substring(0, path.lastIndexOf('/') + 1) + name, source);
    }

    public InputStream read() {
        InputStream in;
        try {
            in = source.open(path);
        } catch (IOException e) {
            in = null;
        }
        if (in == null) throw new RuntimeException("File not found: " + path + " (Internal)");
        return in;
    }

    public byte[] readBytes() {
        try (InputStream in = read()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String readString() {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }
}
