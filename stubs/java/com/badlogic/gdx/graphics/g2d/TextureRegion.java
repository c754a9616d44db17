// Stand-in for libGDX's TextureRegion: a rectangle of a texture.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    public Texture texture;
    /** x and y of the region in its texture. */
    public int regionX;
    public int regionY;
    /** Region width and height. */
    public int regionWidth;
    public int regionHeight;

    public TextureRegion(Texture texture) {
        this.texture = texture;
        regionWidth = texture.getWidth();
        regionHeight = texture.getHeight();
    }
}
