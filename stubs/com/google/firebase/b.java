// Stand-in for a Firebase listener interface known here by its short name only; not the real library.
package com.google.firebase;

public interface b {}
