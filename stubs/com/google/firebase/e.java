// Stand-in for a Firebase class known here by its short name only; not the real library.
package com.google.firebase;

public class e {}
