/*
 * Stand-in for AndEngine GLES1's IEntity: what children and modifiers are handled through.
 */
package org.anddev.andengine.entity;

public interface IEntity {
	void attachChild(IEntity pEntity);

	void setAlpha(float pAlpha);

	void setScale(float pScaleX, float pScaleY);

	void setRotation(float pRotation);
}
