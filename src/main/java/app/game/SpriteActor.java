/*
 * Draws one atlas region as a scene2d actor, using the actor's position, color, origin, scale and
 * rotation, and resets the batch color to white afterward. The constructors that take a group add
 * the actor to it and turn off touch, and detach() removes the actor from that group, or from the
 * stage root when there is none. The actor's size follows the region's original size, but drawing
 * uses the packed size, shifted by the region's offsets times the scale.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Актор, рисующий регион текстуры с учётом позиции, масштаба и поворота.
 */
public class SpriteActor extends Actor {

    public TextureAtlas.AtlasRegion sprite;
    public Group parentGroup;

    /**
     * Leaves the actor without a group and unattached; detach() then falls back to the stage root,
     * so the actor must be on a stage by then.
     */
    public SpriteActor() {
    }

    public SpriteActor(Group parent) {
        this.parentGroup = parent;
        setTouchable(Touchable.disabled);
        parent.addActor(this);
    }

    public SpriteActor(Group parent, TextureAtlas.AtlasRegion sprite) {
        setSprite(sprite);
        this.parentGroup = parent;
        setTouchable(Touchable.disabled);
        parent.addActor(this);
    }

    public TextureAtlas.AtlasRegion getSprite() {
        return sprite;
    }

    public void setSprite(Texture texture) {
        // Wraps the whole texture as a region from (0,0) to its full width and height.
        setSprite(new TextureAtlas.AtlasRegion(texture, 0, 0, texture.getWidth(), texture.getHeight()));
    }

    public void setSprite(TextureAtlas.AtlasRegion region) {
        this.sprite = region;
        // Null is allowed: the call on the region is skipped, and draw() draws nothing until a region
        // is set.
        if (region != null) setSize(region.originalWidth, region.originalHeight);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (sprite == null) return;
        ((SpriteBatch) batch).setColor(getColor());
        ((SpriteBatch) batch).draw(sprite, getX() + getScaleX() * sprite.offsetX,
                getY() + sprite.offsetY * getScaleY(),
                getOriginX(), getOriginY(),
                sprite.packedWidth, sprite.packedHeight,
                getScaleX(), getScaleY(), getRotation());
        ((SpriteBatch) batch).setColor(Color.WHITE);
    }

    /** Убирает актор из группы-владельца, а без неё — из корня сцены. */
    public void detach() {
        Group parentGroup = this.parentGroup;
        (parentGroup == null ? getStage().root : parentGroup).removeActor(this);
        // After the actor leaves its parent, clear() removes its actions and listeners.
        clear();
    }
}
