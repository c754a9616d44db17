/*
 * Runs the map as one Stage: a clickable background turns taps into "move" requests under layer
 * groups for puddles, items, cats, markers and smells, all kept in static fields other map classes
 * use directly. ensureInstance must run before those statics are touched, and dispose clears them
 * so the next call builds a fresh screen. Gesture callbacks pan and pinch the shared camera
 * through clampZoom and clampCamera. Locked mode shows only the smell layer and lets the camera
 * reach scrollRows rows lower.
 */
package app.move;

import app.game.GameApp;
import app.game.SpriteActor;
import app.ui.render.ArcRenderer;
import app.ui.actions.ActionPanel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.Viewport;
import java.util.HashSet;
import app.session.GameSession;

public class MapScreen extends Stage implements GestureDetector.GestureListener {
	public ArcRenderer batch = new ArcRenderer();
	public static int scrollRows;
	public static HashSet<Integer> loadedIds;
	public static SpriteActor background;
	public static Group puddleGroup, itemGroup, catGroup, markerGroup, smellGroup;
	public static float zoom, baseScale;
	public static OrthographicCamera camera;
	public static MapScreen instance;
	public static boolean locked;
	
	public static void setLocked (boolean lock) {
		locked = lock;
		puddleGroup.setVisible(!lock);
		itemGroup.setVisible(!lock);
		catGroup.setVisible(!lock);
		markerGroup.setVisible(!lock);
		smellGroup.setVisible(lock);
		// Only unlocking clamps again, because the locked range includes every position the
		// unlocked range allows.
		if (!lock) clampCamera();
	}
	
	public static void clampZoom() {
		float minZoom;
		Cat cat = GameSession.getOwnCat();
		// Despite its name, minZoom is the upper limit: about 1.78 on a 1920×1080 screen with the
		// own cat's mode on, otherwise 1; the lower limit is always 0.25.
		if (cat != null && cat.isModeOn()) minZoom = (float)Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
		else minZoom = 1f;
		camera.zoom = Math.max(Math.min(camera.zoom, minZoom), 0.25f);
	}
	
	@Override
	public boolean pan(float finalX, float finalY, float deltaX, float deltaY) {
		// The y delta is added because screen y runs downward while world y runs upward.
		camera.position.add(-deltaX * zoom * baseScale, deltaY * zoom * baseScale, 0f);
		clampCamera();
		return false;
	}
	
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}
	
	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}
	
	public static Cat findCat(int id) {
		return (Cat)catGroup.findActor(Integer.toString(id));
	}
	
	// Column 1 starts at x = 0, each column is 100 wide.
	public static float columnToX (int x) {
		return (float)(x - 1) * 100;
	}
	// Rows are 166.6 high and counted down from the top edge at 1000.
	public static float rowToY (int y) {
		return 1000 - (float)y * 166.6f;
	}
	
	public MapScreen(Viewport actV, Batch batchV) {
		super(actV, batchV);
		zoom = 1f;
		// Maps 850 world units to the screen height, e.g. about 0.79 on a 1080-pixel screen.
		baseScale = 850f / Gdx.graphics.getHeight();
		loadedIds = new HashSet<>();
		camera = (OrthographicCamera)getViewport().getCamera();
		// Added to the root before the layer groups, so it draws beneath them and only gets taps
		// no actor above takes.
		background = new SpriteActor(getRoot());
		background.setTouchable(Touchable.enabled);
		background.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A carried cat cannot move: the message names the carrier, adds a suffix when
				// carrierMale is false, and nothing is sent.
				if (!GameSession.carrierName.isEmpty()) {
					GameApp.host.showMessage(GameSession.carrierName + " держит вас во рту. Вы не сможете выбраться, пока он"
						+ (GameSession.carrierMale ? "" : "а") + " не положит вас на землю или будет не в сети.", false);
					return;
				}
				if (ActionPanel.cooldownEnd > System.currentTimeMillis()) return;
				// The cell inverts columnToX and rowToY: a tap at (250, 500) gives x = 1 + 2 = 3
				// and y = 6 − 3 = 3; the raw point goes as eX and eY.
				GameSession.send("move", new Object[]{new StringBuilder().append(
					"{\"x\":").append(1 + (int)Math.floor(x / 100f))
						.append(",\"y\":").append(6 - (int)Math.floor(y / 166.6f))
						.append(",\"eX\":").append(x)
						.append(",\"eY\":").append(y)
						.append("}").toString()});
				ActionPanel.hideActions();
			};
			public float startX, startY;
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// a drag of more than 10 units is not a click
				if (Math.sqrt(Math.pow(x - startX, 2) + Math.pow(y - startY, 2)) > 10) {
					cancel();
				}
				super.touchUp(event, x, y, pointer, button);
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				startX = x;
				startY = y;
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		
		puddleGroup = new Group();
		getRoot().addActor(puddleGroup);
		itemGroup = new Group();
		getRoot().addActor(itemGroup);
		catGroup = new Group();
		getRoot().addActor(catGroup);
		markerGroup = new Group();
		getRoot().addActor(markerGroup);
		smellGroup = new Group();
		smellGroup.setVisible(false);
		getRoot().addActor(smellGroup);
	};
	
	@Override
	public void dispose() {
		super.dispose();
		instance = null;
		loadedIds.clear();
		loadedIds = null;
		background.detach();
		background = null;
		puddleGroup.clear();
		puddleGroup = null;
		itemGroup.clear();
		itemGroup = null;
		catGroup.clear();
		catGroup = null;
		markerGroup.clear();
		markerGroup = null;
		smellGroup.clear();
		smellGroup = null;
	}
	
	public static synchronized void ensureInstance (Viewport actV, Batch batchV) {
		if (instance == null) instance = new MapScreen(actV, batchV);
	};
	
	public static void clampCamera () {
		float halfX = camera.viewportWidth * 0.5f * camera.zoom, halfY = camera.viewportHeight * 0.5f * camera.zoom, maxX, maxY;
		
		// Рассчитать границы камеры
		maxX = 1000 * Math.max(camera.zoom, 1);
		
		// Ограничить камеру границами
		if (camera.position.x < -maxX + halfX + 1000) {
			camera.position.x = -maxX + halfX + 1000;
		} else if (camera.position.x > maxX - halfX) {
			camera.position.x = maxX - halfX;
		}
		
		// Locked with 2 rows, an 850-high viewport and zoom 1: halfY 425, offsetY 333.2, so y runs
		// from 91.8 to 575.
		float offsetY = locked ? scrollRows * 166.6f : 0;
		offsetY = Math.max(0, offsetY);
		
		// The lower bound wins when the view is taller than the allowed range: the upper bound
		// never lies below it.
		if (camera.position.y < halfY - offsetY) {
			camera.position.y = halfY - offsetY;
		} else {
			maxY = Math.max(1000 - halfY, halfY - offsetY);
			if (camera.position.y > maxY) {
				camera.position.y = maxY;
			}
		}
		
		camera.update();
	};
	
	@Override
	public boolean zoom (float initialDistance, float distance) {
		// Measured from the zoom saved at the last pinchStop, so spreading fingers lowers it: with
		// baseScale 1, going from 300 to 500 apart gives 1 − 0.2 = 0.8.
		camera.zoom = zoom + (initialDistance - distance) * baseScale / 1000f;
		clampZoom();
		clampCamera();
		return false;
	};
	/**
	 * Keeps the zoom the pinch ended with as the base for the next one.
	 */
	@Override
	public void pinchStop () {
		zoom = camera.zoom;
	};
	
	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}
	@Override
	public boolean fling(float x, float y, int pointer) {
		return false;
	}
	
	@Override
	public boolean pinch (Vector2 intersection, Vector2 point1, Vector2 point2, Vector2 point3) {
		return false;
	};
	
	public OrthographicCamera getCamera() {
		return camera;
	};
	
	@Override
	public boolean longPress(float x, float y) {
		return false;
	};
	
	@Override
	public void draw () {
		try {
			super.draw();
			if (locked) return;
			instance.batch.setProjectionMatrix(camera.combined);
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			SnapshotArray<Actor> cats = catGroup.getChildren();
			for (int index = 0; index < cats.size; index++) {
				// Every child of catGroup must be a Cat, or this cast throws.
				Cat cat = (Cat)cats.items[index];
				if (cat.isModeOn()) cat.drawEnergyBar();
			}
		} catch (NullPointerException error) {
			var trace = error.getStackTrace()[0];
			var text = trace.getClassName() + '.' + trace.getMethodName();
			// Null pointer errors thrown first inside these two scene2d drawing methods are
			// dropped; any other is reported.
			if (!text.equals("com.badlogic.gdx.scenes.scene2d.Actor.drawDebugBounds")
			&& !text.equals("com.badlogic.gdx.scenes.scene2d.Group.drawChildren")) {
				GameApp.host.reportError(error);
			}
		} catch (IllegalStateException err) {
			var text = err.getMessage();
			// A message-less error becomes the empty string, falls to default and is reported.
			if (text == null) text = "";
			switch (text) {
				case "Call end() before beginning a new shape batch.":
				case "SpriteBatch.end must be called before begin.":
					break;
				default:
					GameApp.host.reportError(err);
			}
		}
	}
}
