// Stand-in for the Spine runtime's SkeletonJson (reads slots, the default skin and animation lengths); not the real library.
package com.esotericsoftware.spine;

import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.google.gson.*;
import java.util.Map;

public class SkeletonJson {
	private final TextureAtlas atlas;
	private float scale = 1;

	public SkeletonJson(TextureAtlas atlas) {
		this.atlas = atlas;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public SkeletonData readSkeletonData(com.badlogic.gdx.files.FileHandle file) {
		JsonObject root = JsonParser.parseString(file.readString()).getAsJsonObject();
		JsonObject skin = null; // slot name -> {attachment name -> attachment}
		JsonElement skins = root.get("skins");
		// Only the default skin is read; the Spine runtime reads every skin.
		if (skins != null && skins.isJsonObject()) skin = skins.getAsJsonObject().getAsJsonObject("default");
		else if (skins != null)
			for (JsonElement e : skins.getAsJsonArray())
				if ("default".equals(e.getAsJsonObject().get("name").getAsString()))
					skin = e.getAsJsonObject().getAsJsonObject("attachments");
		SkeletonData data = new SkeletonData();
		if (root.has("slots"))
			for (JsonElement e : root.getAsJsonArray("slots")) {
				JsonObject slot = e.getAsJsonObject();
				String name = slot.get("name").getAsString();
				com.esotericsoftware.spine.attachments.Attachment attachment = null;
				if (slot.has("attachment") && !slot.get("attachment").isJsonNull() && skin != null && skin.has(name)) {
					String att = slot.get("attachment").getAsString();
					JsonObject map = skin.getAsJsonObject(name);
					if (map.has(att)) attachment = attachment(att, map.getAsJsonObject(att));
				}
				data.slotNames.add(name);
				data.setupAttachments.add(attachment);
			}
		if (root.has("animations"))
			for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("animations").entrySet()) {
				float d = maxTime(e.getValue());
				// An animation with no timed key gets one second here, where the Spine runtime
				// takes the duration from its timelines' last keys, giving zero.
				data.animations.put(e.getKey(), d < 0 ? 1 : d);
			}
		return data;
	}

	private com.esotericsoftware.spine.attachments.Attachment attachment(String name, JsonObject map) {
		String type = map.has("type") ? map.get("type").getAsString() : "region";
		String path = map.has("path") ? map.get("path").getAsString() : map.has("name") ? map.get("name").getAsString() : name;
		com.esotericsoftware.spine.attachments.Attachment a;
		switch (type) {
			case "region" -> a = new RegionAttachment();
			case "mesh", "linkedmesh" -> a = new com.esotericsoftware.spine.attachments.MeshAttachment();
			case "skinnedmesh", "weightedmesh" -> a = new com.esotericsoftware.spine.attachments.SkinnedMeshAttachment();
			// Other kinds, such as bounding boxes, give null, so the slot draws nothing; the Spine
			// runtime builds them.
			default -> { return null; }
		}
		a.region = atlas.createSprite(path);
		// A mesh with no region keeps a null region and draws nothing, whereas the Spine runtime's
		// atlas loader throws for meshes too.
		if (a.region == null && a instanceof RegionAttachment)
			throw new RuntimeException("Region not found in atlas: " + path + " (region attachment: " + name + ")");
		a.x = num(map, "x", 0) * scale;
		a.y = num(map, "y", 0) * scale;
		if (map.has("vertices") && map.has("uvs") && map.getAsJsonArray("vertices").size() == map.getAsJsonArray("uvs").size()) {
			// unweighted mesh: placed at the centre of its vertices' bounds
			float[] min = {Float.MAX_VALUE, Float.MAX_VALUE}, max = {-Float.MAX_VALUE, -Float.MAX_VALUE};
			JsonArray v = map.getAsJsonArray("vertices");
			for (int i = 0; i < v.size(); i++) {
				min[i % 2] = Math.min(min[i % 2], v.get(i).getAsFloat());
				max[i % 2] = Math.max(max[i % 2], v.get(i).getAsFloat());
			}
			a.x = (min[0] + max[0]) / 2 * scale;
			a.y = (min[1] + max[1]) / 2 * scale;
		}
		a.width = num(map, "width", a.region == null ? 0 : a.region.getWidth()) * scale;
		a.height = num(map, "height", a.region == null ? 0 : a.region.getHeight()) * scale;
		return a;
	}

	private static float num(JsonObject map, String key, float def) {
		return map.has(key) ? map.get(key).getAsFloat() : def;
	}

	private static float maxTime(JsonElement e) { // largest "time" in the timelines, -1 if none
		float max = -1;
		if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) max = Math.max(max, maxTime(c));
		else if (e.isJsonObject())
			for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet())
				max = Math.max(max, c.getKey().equals("time") && c.getValue().isJsonPrimitive() ? c.getValue().getAsFloat() : maxTime(c.getValue()));
		return max;
	}
}
