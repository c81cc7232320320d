/*
 * Stand-in for AndEngine GLES1's RectangularShape: an entity with a size, and a touch area whose
 * rectangle is placed by its own and its parents' positions (scale and rotation are not taken into
 * the hit test).
 */
package org.anddev.andengine.entity.shape;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;

public class RectangularShape extends Entity implements Scene.ITouchArea {
	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float x = this.getSceneX();
		final float y = this.getSceneY();
		return pX >= x && pX < x + this.getWidth() && pY >= y && pY < y + this.getHeight();
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		return new float[] { pX - this.getSceneX(), pY - this.getSceneY() };
	}

	/** Drawing hooks that subclasses may override; nothing draws here. */
	protected void onInitDraw(final GL10 pGL) {
	}

	protected void drawVertices(final GL10 pGL, final Camera pCamera) {
	}
}
