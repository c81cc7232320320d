/*
 * Checks MTextureRegionFactory's padded variants. Each one places a whole source image on an atlas
 * and returns a region with the padding cut from every edge. Fixed-position calls take an atlas x,
 * y and padding, while buildable-atlas calls take only the padding and get their place when the
 * atlas is built. Sizes come from asset images and from a platform drawable, whose size setUp
 * reads.
 */
package com.obtaro.texture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MTextureRegionFactoryTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Its size is not fixed here, so the expected values are built from the size read in setUp.
	 */
	private final int drawable = android.R.drawable.star_big_on;
	private int drawableWidth, drawableHeight;

	@Before
	public void setUp() {
		MTextureRegionFactory.setAssetBasePath("gfx/");
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inJustDecodeBounds fills only outWidth and outHeight, so no pixels are decoded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), drawable, options);
		drawableWidth = options.outWidth;
		drawableHeight = options.outHeight;
	}

	private static void assertRegion(int x, int y, int width, int height, TextureRegion region) {
		// Position and size are compared as one string, so a failure shows all four values.
		assertEquals(x + "," + y + " " + width + "x" + height, region.getTexturePositionX() + "," + region.getTexturePositionY() + " " + region.getWidth() + "x" + region.getHeight());
	}

	/** On a fixed-position atlas the padding is cut from every edge, the whole source is placed at the position. */
	@Test
	public void paddedRegionsAtFixedPosition() {
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The 62-pixel flower placed at 10,20 with padding 2 gives a region at 12,22 that is 62 -
		// 4 = 58 wide.
		assertRegion(12, 22, 58, 58, MTextureRegionFactory.createFromAssetX(atlas, context, "flower/hoa_0.png", 10, 20, 2));

		TiledTextureRegion tiled = MTextureRegionFactory.createTiledFromAssetX(atlas, context, "menu/add.png", 100, 0, 1, 2, 1);
		// With padding 1 at 100,0 the region starts at 101,1, so the source is 90 by 182.
		assertRegion(101, 1, 88, 180, tiled);
		assertEquals(88, tiled.getTileWidth());
		// The padded height of 180 is split into 2 rows of 90.
		assertEquals(90, tiled.getTileHeight());

		assertRegion(201, 1, drawableWidth - 2, drawableHeight - 2, MTextureRegionFactory.createFromResourceX(atlas, context, drawable, 200, 0, 1));
		TiledTextureRegion tiledResource = MTextureRegionFactory.createTiledFromResourceX(atlas, context, drawable, 300, 0, 2, 1, 1);
		// With 2 columns, each tile is half the padded width, using integer division.
		assertEquals((drawableWidth - 2) / 2, tiledResource.getTileWidth());

		// The border is placed too: a 62-pixel source 61 pixels from the edge does not fit.
		assertThrows(IllegalArgumentException.class, () -> MTextureRegionFactory.createFromAssetX(atlas, context, "flower/hoa_0.png", 451, 0, 1));
	}

	/** On a buildable atlas the padded region gets its place when the atlas is built. */
	@Test
	public void paddedRegionsOnBuildableAtlas() {
		BuildableBitmapTextureAtlas atlas = new BuildableBitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion tall = MTextureRegionFactory.createTiledFromAssetX(atlas, context, "menu/add.png", 1, 2, 1);
		TextureRegion flower = MTextureRegionFactory.createFromAssetX(atlas, context, "flower/hoa_0.png", 1);
		TextureRegion resource = MTextureRegionFactory.createFromResourceX(atlas, context, drawable, 3);
		TiledTextureRegion tiledResource = MTextureRegionFactory.createTiledFromResourceX(atlas, context, drawable, 1, 1, 1);
		// Before the build, a region reports only its padding offset from 0,0.
		assertRegion(1, 1, 60, 60, flower);
		// Padding 3 takes 6 from each dimension.
		assertRegion(3, 3, drawableWidth - 6, drawableHeight - 6, resource);

		// The builder's argument is the spacing between placed sources.
		atlas.build(new BlackPawnTextureBuilder<>(1));
		assertRegion(1, 1, 88, 180, tall);
		assertEquals(90, tall.getTileHeight());
		// The tall source is 90 wide and sits at 0, so the flower source goes at 0 + 90 + 1 = 91,
		// and its region starts at 92.
		assertRegion(92, 1, 60, 60, flower);
		// Each placed source (region less its padding) follows the one before it, 1 pixel apart.
		assertEquals(flower.getTexturePositionX() - 1 + 62 + 1, resource.getTexturePositionX() - 3);
		assertEquals(resource.getTexturePositionX() - 3 + drawableWidth + 1, tiledResource.getTexturePositionX() - 1);
	}
}
