// Stand-in for libGDX's NinePatchDrawable: a nine-patch image, at least as big as its borders.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.NinePatch;

public class NinePatchDrawable extends BaseDrawable {
    public final NinePatch patch;

    public NinePatchDrawable(NinePatch patch) {
        this.patch = patch;
        minWidth = patch.leftWidth + patch.rightWidth;
        minHeight = patch.topHeight + patch.bottomHeight;
    }
}
