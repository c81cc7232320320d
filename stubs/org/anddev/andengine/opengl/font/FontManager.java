/*
 * Stand-in for AndEngine GLES1's FontManager: keeps the fonts it is given.
 */
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;
import java.util.Arrays;

public class FontManager {
	private final ArrayList<Font> mFonts = new ArrayList<Font>();

	public void loadFonts(final Font... pFonts) {
		this.mFonts.addAll(Arrays.asList(pFonts));
	}
}
