/*
 * Creates texture regions on a buildable atlas that leave out a padding border around each source
 * image. The region is created with the inner size, the source size minus twice the padding, and a
 * provisional origin at (padding, padding). When the atlas packs the source it calls back with the
 * packed position, and the callback shifts the region inward by the padding, so the final position
 * is only known after the atlas is built.
 */
package com.obtaro.texture;

import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.buildable.BuildableTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.texture.source.ITextureAtlasSource;
import org.anddev.andengine.util.Callback;

public class MBuildableTextureAtlasTextureRegionFactory {
	public static <T extends ITextureAtlasSource, A extends ITextureAtlas<T>> TextureRegion createFromSource(final BuildableTextureAtlas<T, A> pBuildableTextureAtlas, final T pTextureAtlasSource, final boolean pTextureRegionBufferManaged, final int padding) {
		// e.g. a 64x64 source with padding 2 gives a 60x60 region; padding 0 covers the whole
		// source.
		final TextureRegion textureRegion = new TextureRegion(pBuildableTextureAtlas, padding, padding, pTextureAtlasSource.getWidth() - padding * 2, pTextureAtlasSource.getHeight() - padding * 2);

		pBuildableTextureAtlas.addTextureAtlasSource(pTextureAtlasSource, new Callback<T>() {
			@Override
			public void onCallback(final T pCallbackValue) {
				// A source packed at (100, 40) with padding 2 puts the region at (102, 42).
				textureRegion.setTexturePosition(pCallbackValue.getTexturePositionX() + padding, pCallbackValue.getTexturePositionY() + padding);
			}
		});

		textureRegion.setTextureRegionBufferManaged(pTextureRegionBufferManaged);

		return textureRegion;
	}

	public static <T extends ITextureAtlasSource, A extends ITextureAtlas<T>> TiledTextureRegion createTiledFromSource(final BuildableTextureAtlas<T, A> pBuildableTextureAtlas, final T pTextureAtlasSource, final int pTileColumns, final int pTileRows, final boolean pTextureRegionBufferManaged, final int padding) {
		// Tiles divide only the inner area: a 124-wide source with padding 2 and 4 columns gives
		// 120 / 4 = 30-pixel tiles.
		final TiledTextureRegion tiledTextureRegion = new TiledTextureRegion(pBuildableTextureAtlas, padding, padding, pTextureAtlasSource.getWidth() - padding * 2, pTextureAtlasSource.getHeight() - padding * 2, pTileColumns, pTileRows);

		pBuildableTextureAtlas.addTextureAtlasSource(pTextureAtlasSource, new Callback<T>() {
			@Override
			public void onCallback(final T pCallbackValue) {
				tiledTextureRegion.setTexturePosition(pCallbackValue.getTexturePositionX() + padding, pCallbackValue.getTexturePositionY() + padding);
			}
		});

		tiledTextureRegion.setTextureRegionBufferManaged(pTextureRegionBufferManaged);

		return tiledTextureRegion;
	}
}
