/*
 * Extends the engine's bitmap region factory with variants that take a padding margin. The whole
 * image is placed on the atlas, but the returned region covers only the inner rectangle, inset by
 * padding on every side. Asset and resource methods build a bitmap source from a path or a
 * drawable ID and pass it on, and the X methods supply the inherited buffer-managed default. For
 * fixed-position atlases the Padded methods place the image directly, while buildable atlases go
 * to MBuildableTextureAtlasTextureRegionFactory, which positions regions once the atlas is packed.
 */
package com.obtaro.texture;

import android.content.Context;

import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.ResourceBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.texture.source.ITextureAtlasSource;

/**
 * Only static helpers; subclassing gives access to the inherited sAssetBasePath and
 * sCreateTextureRegionBuffersManaged.
 */
public class MTextureRegionFactory extends BitmapTextureAtlasTextureRegionFactory {
	/**
	 * The asset path is appended to the inherited base path, so it must be relative to that base.
	 */
	public static TextureRegion createFromAssetX(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY, final int padding) {
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = new AssetBitmapTextureAtlasSource(pContext, sAssetBasePath + pAssetPath);
		return MTextureRegionFactory.createFromSourceX(pBitmapTextureAtlas, bitmapTextureAtlasSource, pTexturePositionX, pTexturePositionY, padding);
	}

	/**
	 * Uses the factory-wide buffer-managed setting instead of taking it as a parameter.
	 */
	public static TextureRegion createFromSourceX(final BitmapTextureAtlas pBitmapTextureAtlas, final IBitmapTextureAtlasSource pBitmapTextureAtlasSource, final int pTexturePositionX, final int pTexturePositionY, final int padding) {
		return MTextureRegionFactory.createFromSourcePadded(pBitmapTextureAtlas, pBitmapTextureAtlasSource, pTexturePositionX, pTexturePositionY, sCreateTextureRegionBuffersManaged, padding);
	}

	public static <T extends ITextureAtlasSource> TextureRegion createFromSourcePadded(final ITextureAtlas<T> pTextureAtlas, final T pTextureAtlasSource, final int pTexturePositionX, final int pTexturePositionY, final boolean pCreateTextureRegionBuffersManaged, final int padding) {
		// The region origin is the requested position plus padding, and its size is the source
		// minus both margins. For example, position (10, 20), a 32x32 source and padding 1 give a
		// 30x30 region at (11, 21).
		final TextureRegion textureRegion = new TextureRegion(pTextureAtlas, pTexturePositionX + padding, pTexturePositionY + padding, pTextureAtlasSource.getWidth() - padding * 2, pTextureAtlasSource.getHeight() - padding * 2);
		// Subtracting the padding back out places the full source, margins included, at the
		// requested position. The margin pixels therefore take up atlas space but lie outside the
		// region, and the whole source must fit inside the atlas from that position.
		pTextureAtlas.addTextureAtlasSource(pTextureAtlasSource, textureRegion.getTexturePositionX() - padding, textureRegion.getTexturePositionY() - padding);
		textureRegion.setTextureRegionBufferManaged(pCreateTextureRegionBuffersManaged);

		return textureRegion;
	}

	/**
	 * Tiled counterpart of the asset loader; the tiles are cut from the padded inner area.
	 */
	public static TiledTextureRegion createTiledFromAssetX(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows, final int padding) {
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = new AssetBitmapTextureAtlasSource(pContext, sAssetBasePath + pAssetPath);
		return MTextureRegionFactory.createTiledFromSourceX(pBitmapTextureAtlas, bitmapTextureAtlasSource, pTexturePositionX, pTexturePositionY, pTileColumns, pTileRows, padding);
	}

	public static TiledTextureRegion createTiledFromSourceX(final BitmapTextureAtlas pBitmapTextureAtlas, final IBitmapTextureAtlasSource pBitmapTextureAtlasSource, final int pTexturePositionX, final int pTexturePositionY,
			final int pTileColumns, final int pTileRows, final int padding) {
		return MTextureRegionFactory.createTiledFromSourcePadded(pBitmapTextureAtlas, pBitmapTextureAtlasSource, pTexturePositionX, pTexturePositionY, sCreateTextureRegionBuffersManaged, pTileColumns, pTileRows, padding);
	}

	public static <T extends ITextureAtlasSource> TiledTextureRegion createTiledFromSourcePadded(final ITextureAtlas<T> pTextureAtlas, final T pTextureAtlasSource, final int pTexturePositionX, final int pTexturePositionY, final boolean pCreateTextureRegionBuffersManaged, final int pTileColumns, final int pTileRows, final int padding) {
		// Tiles split only the inner area: a 130x66 source with padding 1, 4 columns and 2 rows
		// gives 128x64, cut into 32x32 tiles.
		final TiledTextureRegion tiledTextureRegion = new TiledTextureRegion(pTextureAtlas, pTexturePositionX + padding, pTexturePositionY + padding, pTextureAtlasSource.getWidth() - padding * 2, pTextureAtlasSource.getHeight() - padding * 2, pTileColumns, pTileRows);
		// As with single regions, the full source including its margins is drawn at the requested
		// position.
		pTextureAtlas.addTextureAtlasSource(pTextureAtlasSource, tiledTextureRegion.getTexturePositionX() - padding, tiledTextureRegion.getTexturePositionY() - padding);
		tiledTextureRegion.setTextureRegionBufferManaged(pCreateTextureRegionBuffersManaged);

		return tiledTextureRegion;
	}

	/**
	 * Same path as the asset variant, but the bitmap comes from a drawable resource ID.
	 */
	public static TextureRegion createFromResourceX(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final int pDrawableResourceID, final int pTexturePositionX, final int pTexturePositionY, final int padding) {
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = new ResourceBitmapTextureAtlasSource(pContext, pDrawableResourceID);
		return MTextureRegionFactory.createFromSourceX(pBitmapTextureAtlas, bitmapTextureAtlasSource, pTexturePositionX, pTexturePositionY, padding);
	}

	public static TiledTextureRegion createTiledFromResourceX(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final int pDrawableResourceID, final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows, final int padding) {
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = new ResourceBitmapTextureAtlasSource(pContext, pDrawableResourceID);
		return MTextureRegionFactory.createTiledFromSourceX(pBitmapTextureAtlas, bitmapTextureAtlasSource, pTexturePositionX, pTexturePositionY, pTileColumns, pTileRows, padding);
	}

	/**
	 * Overload for buildable atlases: it takes no position, because the atlas chooses one when it
	 * packs its sources.
	 */
	public static TextureRegion createFromAssetX(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int padding) {
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = new AssetBitmapTextureAtlasSource(pContext, sAssetBasePath + pAssetPath);
		return MTextureRegionFactory.createFromSourceX(pBuildableBitmapTextureAtlas, bitmapTextureAtlasSource, padding);
	}

	/**
	 * Buildable-atlas tiled variant; the columns and rows divide the padded inner area.
	 */
	public static TiledTextureRegion createTiledFromAssetX(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows, final int padding) {
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = new AssetBitmapTextureAtlasSource(pContext, sAssetBasePath + pAssetPath);
		return MTextureRegionFactory.createTiledFromSourceX(pBuildableBitmapTextureAtlas, bitmapTextureAtlasSource, pTileColumns, pTileRows, padding);
	}

	/**
	 * Buildable-atlas variant loading from a drawable resource ID.
	 */
	public static TextureRegion createFromResourceX(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final int pDrawableResourceID, final int padding) {
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = new ResourceBitmapTextureAtlasSource(pContext, pDrawableResourceID);
		return MTextureRegionFactory.createFromSourceX(pBuildableBitmapTextureAtlas, bitmapTextureAtlasSource, padding);
	}

	public static TiledTextureRegion createTiledFromResourceX(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final int pDrawableResourceID, final int pTileColumns, final int pTileRows, final int padding) {
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = new ResourceBitmapTextureAtlasSource(pContext, pDrawableResourceID);
		return MTextureRegionFactory.createTiledFromSourceX(pBuildableBitmapTextureAtlas, bitmapTextureAtlasSource, pTileColumns, pTileRows, padding);
	}

	/**
	 * Delegates to the buildable factory, whose callback sets the region's final position during
	 * packing, so the region is only usable after the atlas is built.
	 */
	public static TextureRegion createFromSourceX(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final IBitmapTextureAtlasSource pBitmapTextureAtlasSource, final int padding) {
		return MBuildableTextureAtlasTextureRegionFactory.createFromSource(pBuildableBitmapTextureAtlas, pBitmapTextureAtlasSource, sCreateTextureRegionBuffersManaged, padding);
	}

	/**
	 * Same routing for tiled regions, passing the factory-wide buffer-managed default.
	 */
	public static TiledTextureRegion createTiledFromSourceX(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final IBitmapTextureAtlasSource pBitmapTextureAtlasSource, final int pTileColumns, final int pTileRows, final int padding) {
		return MBuildableTextureAtlasTextureRegionFactory.createTiledFromSource(pBuildableBitmapTextureAtlas, pBitmapTextureAtlasSource, pTileColumns, pTileRows, sCreateTextureRegionBuffersManaged, padding);
	}
}
