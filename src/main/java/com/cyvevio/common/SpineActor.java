/*
 * Animates and draws a Spine skeleton as a scene2d actor, with position and size scaled by the
 * separate x and y factors. loadSkeleton must run before the first act or draw, since it creates
 * the skeleton, renderer and animation state both use. Each act advances the animation and places
 * the skeleton at the actor's bottom centre; draw picks a batch by whether meshes were found.
 */
package com.cyvevio.common;

import com.esotericsoftware.spine.attachments.SkinnedMeshAttachment;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cyvevio.fivesenses.assets.AssetLoader;

public class SpineActor extends Actor{
	private Skeleton skeleton;
	private SkeletonRenderer renderer;
	 boolean hasMeshAttachments = false;
	PolygonSpriteBatch batch;
	private com.esotericsoftware.spine.AnimationState animationState;
	


	public SpineActor(float x, float y, float width, float height) {		
		setWidth(GameUtils.getScaleX()*width);
		setHeight(GameUtils.getScaleY()*height);
		setPosition(GameUtils.getScaleX()*x, GameUtils.getScaleY()*y);
		batch = new PolygonSpriteBatch();
		
	}

	
	
	
	@Override
	public void act(float delta) {			
		animationState.update(delta);
		animationState.apply(skeleton);
		skeleton.updateWorldTransform();
		// Positioning after the first transform means the second updateWorldTransform below
		// carries the new x and y into the bones.
		skeleton.setX(getX()+getWidth()/2);
		skeleton.setY(getY());
		skeleton.update(delta);
		skeleton.updateWorldTransform();		
		super.act(delta);
	}
	
	@Override
	public void draw(final com.badlogic.gdx.graphics.g2d.Batch drawBatch,
			final float parentAlpha) {
		// The stage batch is ended so the separate batch can draw meshes, then started again before
		// the base draw; a skeleton of plain regions draws on the stage batch.
		drawBatch.end();
		// Copying the actor's alpha lets fade actions on the actor fade the skeleton too.
		skeleton.getColor().a = getColor().a;
		if (hasMeshAttachments) {
			batch.begin();
			renderer.draw(batch, skeleton);
			batch.end();
		}
		drawBatch.begin();
		if (!hasMeshAttachments)
			renderer.draw(drawBatch, skeleton);
		super.draw(drawBatch, parentAlpha);
	}
	
	
	
	public void loadSkeleton(AssetLoader assets, String screen, String name){		
		// The name must hold the file base and the start animation split at the first whitespace:
		// "hero idle" loads data/Spine/hero.atlas and loops idle on track 0.
		String[] names= name.split("\\s", 2);
		assets.getAssetManager(screen).load("data/Spine/"+names[0]+".atlas", TextureAtlas.class);
		assets.getAssetManager(screen).finishLoading();
		TextureAtlas atlas= assets
				.getAssetManager(screen).get("data/Spine/"+names[0]+".atlas", TextureAtlas.class);
		com.esotericsoftware.spine.SkeletonJson json = new com.esotericsoftware.spine.SkeletonJson(atlas);
		// A 500-wide actor keeps the file's own size; a 1000-wide one doubles every bone.
		json.setScale(getWidth()/500);
		SkeletonData skeletonData ;
		if(assets.getFileHandle(names[0])==null)
			skeletonData= json.readSkeletonData(Gdx.files.internal("data/Spine/"+names[0]+".json"));
		else{
			System.out.println("DS Reading "+names[0]+" skeleton data from assets");
			skeletonData= json.readSkeletonData(assets.getFileHandle(names[0]));
		}
		com.esotericsoftware.spine.AnimationStateData stateData = new com.esotericsoftware.spine.AnimationStateData(skeletonData);
		animationState = new com.esotericsoftware.spine.AnimationState(stateData);
		skeleton = new Skeleton(skeletonData);
		// Only attachments set on slots at load are checked; one mesh or skinned mesh sends every
		// later draw to the separate batch.
		for (int i = skeleton.getSlots().size - 1; i >= 0; i--) {
			
			com.esotericsoftware.spine.attachments.Attachment attachment=skeleton.getSlots().get(i).getAttachment();
			if(attachment instanceof com.esotericsoftware.spine.attachments.MeshAttachment || attachment instanceof SkinnedMeshAttachment)
				hasMeshAttachments = true;
		}
		skeleton.updateWorldTransform();
		renderer = new SkeletonRenderer();	
		animationState.setAnimation(0, names[1],true);
	}
	
	public void setAnimations(String oneShotAnimation, String loopAnimation){
		// The one-shot replaces whatever plays on track 0, and the loop is queued to follow it on
		// that track.
		animationState.setAnimation(0, oneShotAnimation, false);
		animationState.addAnimation(0, loopAnimation, true, 0);
		
	}
	
	
	
	public PolygonSpriteBatch getBatch() {
		return batch;
	}


}
