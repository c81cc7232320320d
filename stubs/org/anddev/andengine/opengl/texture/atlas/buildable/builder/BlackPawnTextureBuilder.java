/*
 * Stand-in for AndEngine GLES1's BlackPawnTextureBuilder: a plain shelf packing, tallest sources
 * first, pSpacing pixels apart; fails when the sources do not fit the atlas.
 */
package org.anddev.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.source.ITextureAtlasSource;

public class BlackPawnTextureBuilder<T extends ITextureAtlasSource, A extends ITextureAtlas<T>> {
	private final int mSpacing;

	public BlackPawnTextureBuilder(final int pSpacing) {
		this.mSpacing = pSpacing;
	}

	public void pack(final A pTextureAtlas, final List<T> pSources) {
		final ArrayList<T> sources = new ArrayList<T>(pSources);
		sources.sort((a, b) -> b.getHeight() - a.getHeight());
		int x = 0, y = 0, shelfHeight = 0;
		for (final T source : sources) {
			if (x + source.getWidth() > pTextureAtlas.getWidth()) {
				x = 0;
				y += shelfHeight + this.mSpacing;
				shelfHeight = 0;
			}
			// Positions can differ from those of AndEngine's tree packing, and sources that do not
			// fit throw an IllegalStateException here rather than AndEngine's checked
			// TextureAtlasSourcePackingException.
			if (x + source.getWidth() > pTextureAtlas.getWidth() || y + source.getHeight() > pTextureAtlas.getHeight()) {
				throw new IllegalStateException("The texture sources do not fit the atlas.");
			}
			pTextureAtlas.addTextureAtlasSource(source, x, y);
			x += source.getWidth() + this.mSpacing;
			shelfHeight = Math.max(shelfHeight, source.getHeight());
		}
	}
}
