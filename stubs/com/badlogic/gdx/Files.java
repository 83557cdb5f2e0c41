// Stand-in for libGDX's Files (internal files from the host's source); not the real library.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public class Files {
    private final FileHandle.Source source;

    public Files(FileHandle.Source source) {
        this.source = source;
    }

    public FileHandle internal(String path) {
        return new FileHandle(path, source);
    }
}
