/*
 * A 75x75 board cell, made fully transparent, that shows an integer result as a text child centred
 * vertically. A and B are plain stored ints with accessors.
 */
package com.obtaro.game;

import com.obtaro.mathbingoadfree.GameActivity;
import com.obtaro.util.MBMText;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

/**
 * A transparent cell that displays a calculation result
 */
public class Calculation extends Rectangle {
	public int A, B;
	public ChangeableText answerNum;
	public MBMText resultText;
	public int result;
	public String str;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public Calculation(final float pX, final float pY, final Font pFont,
			final String pText) {

		// Only sets position and size; resultText, answerNum and str stay null with this
		// constructor.
		super(pX, pY, 75, 75);
	}

	public Calculation(final float pX, final float pY, final Font pFont,
			int result) {
		super(pX, pY, 75, 75);
		resultText = new MBMText("", GameActivity.answerBoard);
		// Alpha 0 hides the rectangle's own fill, while the attached resultText still draws.
		this.setAlpha(0.0f);

		this.result = result;
		// Built with room for 50 characters, but it is never attached to this cell, so the cell
		// does not draw it.
		this.answerNum = new ChangeableText(pX, pY, pFont, "", 50);
		str = Integer.toString(result);
		resultText.setText("" + result);

		// Centres vertically: for text 30 high, y = (75 - 30) / 2 = 22.5.
		resultText.setPosition(0, (75 - resultText.getHeight())
				/ 2);
		resultText.align(0, 75);

		answerNum.setText("" + result);
		this.attachChild(resultText);

	}

	public int getA() {
		return A;
	}

	public void setA(int A) {
		this.A = A;
	}

	public int getB() {
		return B;
	}

	public void setB(int B) {
		this.B = B;
	}

}
