package com.cyvevio.common;

import com.a.a.a.k;
import com.a.a.m;
import com.a.a.n;
import com.a.a.p;
import com.a.a.s;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cyvevio.fivesenses.assets.AssetLoader;

/**
 * Draws a skeleton animation with its own sprite batch, scaled and placed by the screen factors.
 */
public class SpineActor extends Actor{
	private m skeleton;
	private p renderer;
	 boolean hasMeshAttachments = false;
	l batch;
	private com.a.a.b animationState;
	


	public SpineActor(float dX, float dY, float width, float height) {		
		d(GameUtils.getScaleX()*width);
		e(GameUtils.getScaleY()*height);
		a(GameUtils.getScaleX()*dX, GameUtils.getScaleY()*dY);
		batch = new l();
		
	}

	
	
	
	@Override
	public void a(float delta) {			
		// Order matters: advance animation, apply it to the skeleton, then place it at the actor's
		// horizontal centre and bottom before updating.
		animationState.a(delta);
		animationState.a(skeleton);
		skeleton.b();
		skeleton.a(i()+k()/2);
		skeleton.b(j());
		skeleton.c(delta);
		skeleton.b();		
		super.a(delta);
	}
	
	@Override
	public void a(final com.badlogic.gdx.graphics.g2d.b drawBatch,
			final float parentAlpha) {
		// The stage batch is ended so the separate batch can draw meshes, then started again before
		// the base draw; a skeleton of plain regions draws on the stage batch.
		drawBatch.b();
		skeleton.f().L = u().L;
		if (hasMeshAttachments) {
			batch.a();
			renderer.a(batch, skeleton);
			batch.b();
		}
		drawBatch.a();
		if (!hasMeshAttachments)
			renderer.a(drawBatch, skeleton);
		super.a(drawBatch, parentAlpha);
	}
	
	
	
	public void loadSkeleton(AssetLoader assets, String screen, String name){		
		String[] names= name.toString().split("\\s", 2);
		assets.getAssetManager(screen).b("data/Spine/"+names[0]+".atlas", TextureAtlas.class);
		// Blocks until queued assets are loaded, so the atlas can be read at once.
		assets.getAssetManager(screen).b();
		TextureAtlas atlas= assets
				.getAssetManager(screen).a("data/Spine/"+names[0]+".atlas", TextureAtlas.class);
		com.a.a.o json = new com.a.a.o(atlas);
		// Skeleton scale follows actor width, e.g. width 250 gives 0.5.
		json.a(k()/500);
		n skeletonData ;
		if(assets.getFileHandle(names[0])==null)
			skeletonData= json.a(Gdx.files.internal("data/Spine/"+names[0]+".json"));
		else{
			System.out.println("DS Reading "+names[0]+" skeleton data from assets");
			skeletonData= json.a(assets.getFileHandle(names[0]));
		}
		com.a.a.c stateData = new com.a.a.c(skeletonData);
		animationState = new com.a.a.b(stateData);
		skeleton = new m(skeletonData);
		// Any slot whose attachment is one of the two mesh kinds turns on the separate mesh batch
		// pass.
		for (int i = skeleton.e().b - 1; i >= 0; i--) {
			
			com.a.a.a.b BaseAttachment=((s)skeleton.e().a(i)).e();
			if(BaseAttachment instanceof com.a.a.a.f || BaseAttachment instanceof k)
				hasMeshAttachments = true;
		}
		skeleton.b();
		renderer = new p();	
		animationState.a(0, names[1],true);
	}
	
	public void setAnimations(String name, String name2){
		animationState.a(0, name, false);
		// Queues the looping animation to start after the one-shot one with no delay.
		animationState.a(0, name2, true, 0);
		
	}
	
	
	
	public l getBatch() {
		return batch;
	}


}
