// Stand-in for the Spine runtime's MeshAttachment (a kind only; nothing is deformed); not the real library.
package com.esotericsoftware.spine.attachments;

public class MeshAttachment extends Attachment {
}
