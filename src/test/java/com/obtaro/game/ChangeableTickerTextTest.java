/*
 * Drives ChangeableTickerText's reveal by update time and counts the characters it draws through a
 * proxy GL10. It also checks that onTickComplete runs once per text, with the id passed to
 * setText.
 */
package com.obtaro.game;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.opengl.font.FontFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChangeableTickerTextTest {
	private final List<String> completed = new ArrayList<>();
	private int drawnVertices;

	private int visibleCharacters(ChangeableTickerText ticker) {
		// The proxy stands in for the draw call and keeps its third argument, the vertex count.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
			drawnVertices = (Integer) args[2];
			return null;
		});
		ticker.drawVertices(gl, null);
		// Each character takes six vertices, so 30 vertices means 5 characters.
		return drawnVertices / 6;
	}

	@Test
	public void revealsAtItsRateAndCompletesOnce() {
		FontFactory.setAssetBasePath("font/");
		ChangeableTickerText ticker = new ChangeableTickerText(0, 0, FontFactory.createFromAsset(null, RuntimeEnvironment.getApplication(), "Color_Font.TTF", 40, true, 0xFFFFFFFF), "", 150, 4) {
			@Override
			public void onTickComplete(int pTickID, String text) {
				completed.add(pTickID + ":" + text);
			}
		};
		ticker.setText("abcdefghijkl", 7);
		ticker.onUpdate(1.3f);
		// At 4 characters a second, 1.3 s reveals 5.2, so 5 characters show.
		assertEquals(5, visibleCharacters(ticker));
		assertEquals(0, completed.size());
		ticker.onUpdate(1.7f);
		// After 3.0 s in total, 12 characters show, which is the whole text.
		assertEquals(12, visibleCharacters(ticker));
		ticker.onUpdate(1f);
		assertEquals("[7:abcdefghijkl]", completed.toString());

		ticker.setText("abc", 9);
		// stopTick shows the whole text at once, and the next update reports completion for id 9.
		ticker.stopTick();
		ticker.onUpdate(0f);
		assertEquals(3, visibleCharacters(ticker));
		assertEquals("[7:abcdefghijkl, 9:abc]", completed.toString());
	}
}
