// Stand-in for the Spine runtime's RegionAttachment (a textured quad); not the real library.
package com.a.a.a;

public class RegionAttachment extends b {
}
