// Stand-in for the Spine runtime's MeshAttachment (a kind only; nothing is deformed); not the real library.
package com.a.a.a;

public class f extends b {
}
