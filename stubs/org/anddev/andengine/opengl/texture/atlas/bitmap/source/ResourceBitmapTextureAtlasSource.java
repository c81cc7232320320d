/*
 * Stand-in for AndEngine GLES1's ResourceBitmapTextureAtlasSource: a drawable resource image of its
 * real size.
 */
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.anddev.andengine.opengl.texture.source.BaseTextureAtlasSource;

public class ResourceBitmapTextureAtlasSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {
	public ResourceBitmapTextureAtlasSource(final Context pContext, final int pDrawableResourceID) {
		final BitmapFactory.Options options = boundsOnly();
		BitmapFactory.decodeResource(pContext.getResources(), pDrawableResourceID, options);
		this.setSize(options);
	}
}
