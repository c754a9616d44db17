// Stand-in for libGDX's TextureRegionDrawable: a region's image, sized as the region.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionDrawable extends BaseDrawable {
    public final TextureRegion region;

    public TextureRegionDrawable(TextureRegion region) {
        this.region = region;
        minWidth = region.regionWidth;
        minHeight = region.regionHeight;
    }
}
