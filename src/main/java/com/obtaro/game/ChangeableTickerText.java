/*
 * Reveals a ChangeableText one character at a time at a fixed rate. tick restarts the reveal
 * whenever text is set, onManagedUpdate adds each frame's time and computes how many characters
 * are visible, and drawVertices draws only those characters. When the full duration has passed,
 * onTickComplete fires once with the ID given to setText(text, id), for subclasses to override.
 */
package com.obtaro.game;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * This class creates a text ticker for a ChangeableText
 */
public class ChangeableTickerText extends ChangeableText
{

	public static final int DEFAULT_TICK_ID = 0;

	protected int mCharacterPerSecond;
	protected int mCharacterCount;
	private int mVisibleCharacter;
	protected int mTickID;
	private float mSecondsElapsed;
	private float mDuration;
	private boolean mIsTicking;

	public ChangeableTickerText(final float pX, final float pY,
			final Font pFont, final String pText,
			final int pCharactersMaximum, final int pCharacterPerSecond)
	{
		super(pX, pY, pFont, pText, pCharactersMaximum);

		this.mCharacterPerSecond = pCharacterPerSecond;

		// Starts the reveal for the initial text straight away.
		tick();
	}

	public ChangeableTickerText(final float pX, final float pY,
			final Font pFont, final String pText,
			final HorizontalAlign pHorizontalAlign,
			final int pCharactersMaximum, final int pCharacterPerSecond)
	{
		super(pX, pY, pFont, pText, pHorizontalAlign, pCharactersMaximum);

		this.mCharacterPerSecond = pCharacterPerSecond;

		tick();
	}

	public void tick()
	{
		this.mCharacterCount = this.getText().length();
		this.mSecondsElapsed = 0;
		this.mIsTicking = true;
		// Duration in seconds, e.g. 12 characters at 4 per second gives 3.0. A rate of 0 yields an
		// infinite or NaN duration, so completion never fires.
		this.mDuration = (float) this.mCharacterCount / this.mCharacterPerSecond;
	}

	public void setCharacterPerSecond(final int pCharacterPerSecond)
	{
		mCharacterPerSecond = pCharacterPerSecond;
	}

	public int getCharacterPerSecond()
	{
		return mCharacterPerSecond;
	}

	@Override
	public void setText(final String pText)
	{
		super.setText(pText);
		tick();
	}

	public void setText(final String pText, final int pTickID)
	{
		// The ID is stored before setText, so the restarted tick reports it to onTickComplete.
		this.mTickID = pTickID;
		this.setText(pText);
	}
	
	public void onTickComplete(final int pTickID, String text)
    {
    }

	public void stopTick()
	{
		// Jumps the elapsed time to the end; the next update then shows every character and fires
		// completion.
		mSecondsElapsed = this.mDuration;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);

		if (this.mIsTicking)
		{
			final float tempTime = this.mSecondsElapsed + pSecondsElapsed;
			if (tempTime >= this.mDuration)
			{
				// Clamps to the end and clears mIsTicking, so completion fires once per tick and
				// updates stop until the text is set again.
				this.mSecondsElapsed = this.mDuration;
				this.mVisibleCharacter = this.mCharacterCount;
				this.mIsTicking = false;
				this.onTickComplete(this.mTickID, getText());
			}
			else
			{
				this.mSecondsElapsed = tempTime;
				// e.g. 1.3 s at 4 characters per second shows (int) 5.2 = 5 characters.
				this.mVisibleCharacter = (int)(this.mSecondsElapsed * this.mCharacterPerSecond);
			}
		}
	}

	@Override
	protected void drawVertices(final GL10 pGL, final Camera pCamera)
	{
		// Each character is two triangles, so six vertices, which means only the first
		// mVisibleCharacter glyphs are drawn.
		pGL.glDrawArrays(GL10.GL_TRIANGLES, 0, this.mVisibleCharacter * 6);
	}
}
