// Stand-in for the Spine runtime's SkinnedMeshAttachment (a kind only; nothing is deformed); not the real library.
package com.a.a.a;

public class k extends b {
}
