/*
 * Places a move marker at a map cell and attaches a caption with the move's name. The constructor
 * adds the actor to the shared marker group and positions it from the cell's column and row. It
 * also starts loading the texture "moves/<id>.png", which GameSession delivers through the
 * "setSprite" method. The caption is built later, in a runnable posted to the application thread,
 * so the animation field stays null until that runnable has run.
 */
package app.move;

import app.game.GameApp;
import app.game.SpriteActor;
import app.session.GameSession;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public class MoveAnimation extends SpriteActor {
    public Container<Label> animation;
    public String moveName;

    public MoveAnimation(int col, int row, int moveId, String moveName) {
        super(MapScreen.markerGroup);
        GameSession.loadTexture(this, "setSprite", "moves/" + moveId + ".png");
        this.setPosition(MapScreen.columnToX(col), MapScreen.rowToY(row));
        this.moveName = moveName;
        // The name is the cell key: for example, column 3 and row 5 give "3_5".
        String data = col + "_" + row;
        this.name = data;
        ((AndroidFragmentApplication) Gdx.app).postRunnable(new Runnable() {
            @Override
            public void run() {
                NinePatch cell = new NinePatch(GameApp.linearData.findRegion("Location/Transition"), 8, 8, 8, 8);
                cell.padLeft = 0.0F;
                cell.padRight = 0.0F;
                cell.padTop = 4.0F;
                cell.padBottom = 4.0F;
                Color color = new Color(1, 1, 1, (float)0.5);
                cell.color.set(color);
                Label.LabelStyle cs = new Label.LabelStyle(GameSession.font, Color.BLACK);
                cs.background = new NinePatchDrawable(cell);
                Label label = new Label(MoveAnimation.this.moveName, cs);
                label.wrap = true;
                label.invalidateHierarchy();
                label.setAlignment(1);
                animation = new Container<>(label);
                animation.width(85);
                // The label wraps, so its preferred height depends on the fixed 85-unit width. The
                // second size-and-validate pass takes the height measured after that layout.
                animation.setSize(animation.getPrefWidth(), animation.getPrefHeight());
                animation.validate();
                animation.setSize(animation.getPrefWidth(), animation.getPrefHeight());
                animation.validate();
                animation.setPosition(x + 8, y + 39);
                animation.touchable = Touchable.disabled;
                MapScreen.markerGroup.addActor(animation);
            }
        });
    }
}
