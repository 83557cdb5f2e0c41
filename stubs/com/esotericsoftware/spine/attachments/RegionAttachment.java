// Stand-in for the Spine runtime's RegionAttachment (a textured quad); not the real library.
package com.esotericsoftware.spine.attachments;

public class RegionAttachment extends Attachment {
}
