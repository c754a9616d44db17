/*
 * Draws an animated puddle on a map cell, named "x_y": each draw takes from the
 * "Location/Puddle/<variant>" atlas regions the frame index given by a FrameCycler built from nine
 * equal 200 durations.
 */
package app.move;

import app.game.GameApp;
import app.game.SpriteActor;
import app.timing.FrameCycler;
import com.badlogic.gdx.graphics.g2d.Batch;

public class Puddle extends SpriteActor {
	public FrameCycler animation;
	public int variant;
	
	public Puddle(int x, int y, int variant) {
		super(MapScreen.puddleGroup);
		setName(x + "_" + y);
		setPosition(MapScreen.columnToX(x), MapScreen.rowToY(y));
		this.variant = variant;
		animation = new FrameCycler(new int[]{200, 200, 200, 200, 200, 200, 200, 200, 200});
	}
	
	@Override public void draw(Batch batch_4, float parentAlpha) {
		setSprite(GameApp.linearData.findRegionAt(new StringBuilder().append("Location/Puddle/").append(variant).toString(), animation.advance()));
		super.draw(batch_4, parentAlpha);
	}
}
