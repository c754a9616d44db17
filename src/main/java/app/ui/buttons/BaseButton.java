/*
 * A base for square top-bar buttons sized one FightScreen unit: it draws the shared "GUI/button"
 * sprite with a subclass-chosen icon scaled over it. Its ClickListener forwards touch down, click
 * and touch up to empty hooks that subclasses override. Subclass constructors set icon, which draw
 * requires to be non-null. minY, maxY, speed and offsetY hold pulse state that ChatToggleButton
 * uses as a highlight alpha.
 */
package app.ui.buttons;

import app.game.GameApp;
import app.game.SpriteActor;
import app.screen.fight.FightScreen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class BaseButton extends SpriteActor {
    public TextureAtlas.AtlasRegion icon;
    public float minY = 0.25f;
    public float maxY = 0.9f;
    public float speed = 0.02f;
    public float offsetY = minY;

    public BaseButton() {
        setSprite(GameApp.linearData.findRegion("GUI/button"));
        setSize(FightScreen.unit, FightScreen.unit);

        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                onTouchDown();
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                onClick();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                onTouchUp();
            }
        });
    }

    public void onClick() {

    }

    public void onTouchDown() {

    }

    public void onTouchUp() {

    }


    @Override
    public void draw(Batch $batch, float parentAlpha) {
        TextureAtlas.AtlasRegion region = getSprite();
        float x = this.x, y = this.y, width = this.width, height = this.height;
        SpriteBatch batch = (SpriteBatch) $batch;
        batch.draw(region, x, y, width, height);
        // the icon is scaled from its original size to the button size
        float scaleX = width / icon.originalWidth;
        float scaleY = height / icon.originalHeight;
        // The trimmed packed icon is offset and sized with the same scale. For example,
        // originalWidth 128, packedWidth 100, offsetX 14 and a width of 64 give a scale of 0.5, an
        // x shift of 7 and a drawn width of 50.
        batch.draw(icon, x + icon.offsetX * scaleX, y + icon.offsetY * scaleY, icon.packedWidth * scaleX, icon.packedHeight * scaleY);
    }
}
