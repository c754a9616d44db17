// Stand-in for libGDX's Image: a region's image, sized as the region.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Region drawable sized to the region; no scaling or alignment, unlike libGDX's Image.
 */
public class Image extends Actor {
    public final TextureRegionDrawable drawable;

    public Image(TextureRegion region) {
        drawable = new TextureRegionDrawable(region);
        setSize(region.regionWidth, region.regionHeight);
    }

    @Override
    public float getPrefWidth() { return drawable.minWidth; }

    @Override
    public float getPrefHeight() { return drawable.minHeight; }
}
