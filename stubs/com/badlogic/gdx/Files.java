// Stand-in for libGDX's Files (internal files from the host's source); not the real library.
package com.badlogic.gdx;

import com.badlogic.gdx.c.a;

public class Files {
    private final a.Source source;

    public Files(a.Source source) {
        this.source = source;
    }

    public a internal(String path) {
        return new a(path, source);
    }
}
