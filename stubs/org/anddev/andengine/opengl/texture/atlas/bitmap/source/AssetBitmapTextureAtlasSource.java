/*
 * Stand-in for AndEngine GLES1's AssetBitmapTextureAtlasSource: an asset image of its real size; a
 * missing asset fails.
 */
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.source.BaseTextureAtlasSource;

public class AssetBitmapTextureAtlasSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {
	public AssetBitmapTextureAtlasSource(final Context pContext, final String pAssetPath) {
		final BitmapFactory.Options options = boundsOnly();
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			// A missing asset throws here, while AndEngine logs the failure and leaves the size at
			// zero.
			throw new IllegalArgumentException("Missing asset: " + pAssetPath, e);
		}
		this.setSize(options);
	}
}
