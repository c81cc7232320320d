/*
 * Extends MBMText so the glyphs appear one after another. After the base setText lays out the
 * sprites, each is hidden and given a DelayModifier of delayTime times its position, whose finish
 * listener makes it visible. With the default 0.3 s, the third glyph shows after 0.6 s.
 * setDelayTime affects only later calls to setText.
 */
package com.obtaro.util;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * MathBingo TextTicker
 *
 */
public class MBMTextTicker extends MBMText
{
    private float delayTime = 0.3f;
    public MBMTextTicker(String t, MBitmapFont font)
    {
        // The base constructor calls setText before delayTime is initialized, so the first text is
        // laid out with a delay of 0.
        super(t, font);
    }

    public void setDelayTime(float time)
    {
        delayTime = time;
    }

    @Override
    public void setText(String t)
    {
        super.setText(t);

        for(int i=0;i<text.size();i++)
        {
            // The listener captures the sprite, so it must be final.
            final AnimatedSprite sprite = text.get(i);
            MUtil.invisibleEntity(sprite);
            // A reveal still pending from an earlier text is dropped.
            sprite.clearEntityModifiers();
            // i counts sprites, not characters, so spaces add no extra delay.
            sprite.registerEntityModifier(new DelayModifier(delayTime * i, new IEntityModifier.IEntityModifierListener()
            {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
                {
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
                {
                    MUtil.visibleEntity(sprite);
                }
            }));
        }
    }
}
