// Stand-in for the Spine runtime's SkinnedMeshAttachment (a kind only; nothing is deformed); not the real library.
package com.esotericsoftware.spine.attachments;

public class SkinnedMeshAttachment extends Attachment {
}
