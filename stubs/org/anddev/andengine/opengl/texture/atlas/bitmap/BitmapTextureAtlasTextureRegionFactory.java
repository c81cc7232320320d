/*
 * Stand-in for AndEngine GLES1's BitmapTextureAtlasTextureRegionFactory: the asset base path, the
 * managed-buffer default and a region from an asset on a buildable atlas.
 */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	protected static String sAssetBasePath = "";
	protected static boolean sCreateTextureRegionBuffersManaged;

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** The region takes its place in the atlas once the atlas is built. */
	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath) {
		final IBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(pContext, sAssetBasePath + pAssetPath);
		final TextureRegion textureRegion = new TextureRegion(pBuildableBitmapTextureAtlas, 0, 0, source.getWidth(), source.getHeight());
		pBuildableBitmapTextureAtlas.addTextureAtlasSource(source, placed -> textureRegion.setTexturePosition(placed.getTexturePositionX(), placed.getTexturePositionY()));
		return textureRegion;
	}
}
