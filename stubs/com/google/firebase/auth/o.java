// Stand-in for a Firebase Auth class known here by its short name only; not the real library.
package com.google.firebase.auth;

public class o {}
