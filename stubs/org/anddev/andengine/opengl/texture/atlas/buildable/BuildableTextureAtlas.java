/*
 * Stand-in for AndEngine GLES1's BuildableTextureAtlas: collects sources with a callback each;
 * build places them in the wrapped atlas with the builder, then calls each callback with its
 * placed source.
 */
package org.anddev.andengine.opengl.texture.atlas.buildable;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.source.ITextureAtlasSource;
import org.anddev.andengine.util.Callback;

public class BuildableTextureAtlas<T extends ITextureAtlasSource, A extends ITextureAtlas<T>> implements ITextureAtlas<T> {
	private final A mTextureAtlas;
	private final ArrayList<T> mSources = new ArrayList<T>();
	private final ArrayList<Callback<T>> mCallbacks = new ArrayList<Callback<T>>();

	public BuildableTextureAtlas(final A pTextureAtlas) {
		this.mTextureAtlas = pTextureAtlas;
	}

	@Override
	public int getWidth() {
		return this.mTextureAtlas.getWidth();
	}

	@Override
	public int getHeight() {
		return this.mTextureAtlas.getHeight();
	}

	@Override
	public void addTextureAtlasSource(final T pSource, final int pTexturePositionX, final int pTexturePositionY) {
		this.mTextureAtlas.addTextureAtlasSource(pSource, pTexturePositionX, pTexturePositionY);
	}

	public void addTextureAtlasSource(final T pSource, final Callback<T> pCallback) {
		this.mSources.add(pSource);
		this.mCallbacks.add(pCallback);
	}

	/**
	 * Only a BlackPawnTextureBuilder is accepted here, while AndEngine's build takes any
	 * ITextureBuilder.
	 */
	public void build(final BlackPawnTextureBuilder<T, A> pTextureBuilder) {
		pTextureBuilder.pack(this.mTextureAtlas, this.mSources);
		for (int i = 0; i < this.mSources.size(); i++) {
			this.mCallbacks.get(i).onCallback(this.mSources.get(i));
		}
		this.mSources.clear();
		this.mCallbacks.clear();
	}
}
