/*
 * An Image that plays a TextureRegion animation once. Each act call advances an elapsed time and
 * swaps the displayed region to the matching key frame. Once isAnimationFinished reports true, it
 * shows the frame at time zero.
 */
package com.game.checkers.models;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Animate emoji cell
 */

public class EmojiAnimator extends Image {
    protected Animation<TextureRegion> animation = null;
    private float stateTime = 0f;

    /**
     * Constructor
     * @param animation animation to animate it
     */
    public EmojiAnimator(Animation<TextureRegion> animation) {
        // The frame at time zero seeds the Image's drawable, which act later casts to
        // TextureRegionDrawable to swap regions.
        super(animation.getKeyFrame(0));
        this.animation = animation;
    }

    @Override
    public void act(float delta) {
        // stateTime grows only while the animation is unfinished, so after it finishes, every
        // later act keeps showing frame zero.
        if (animation.isAnimationFinished(stateTime) == false) {
            stateTime += delta;
            ((TextureRegionDrawable) getDrawable()).setRegion(animation.getKeyFrame(stateTime, false));
        } else {
            ((TextureRegionDrawable) getDrawable()).setRegion(animation.getKeyFrame(0));
        }

        super.act(delta);
    }
}
