/*
 * Shows a 100×100 marker at a map cell in the smell layer: a clan picture when the data has a cat,
 * otherwise a downloaded smell picture for the move. Clan pictures sit in a static map shared by
 * every marker, and draw picks up a stored region once it is filled. setSmellTexture takes a
 * loaded texture and, for cat markers, fills that shared entry.
 */
package app.move;

import app.game.GameApp;
import app.game.SpriteActor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import java.util.HashMap;
import app.session.GameSession;
import org.json.JSONException;
import org.json.JSONObject;

public class MapMarker extends SpriteActor {
	public static HashMap<String, TextureAtlas.AtlasRegion> clanTextures = new HashMap<String, TextureAtlas.AtlasRegion>();
	public boolean hasCat = false;
	public float catSize = 4.5f;
	public String clan, login = "";
	
	public MapMarker(int colNum, int rowNum, JSONObject data) throws JSONException {
		super(MapScreen.smellGroup);
		setSize(100, 100);
		setOrigin(0, 100);
		JSONObject catData = null;
		// The assignment also records hasCat; without a cat, the "move" value serves as the clan
		// key instead.
		if (hasCat = data.has("cat")) {
			catData = data.getJSONObject("cat");
			clan = catData.getString("clan");
			if (!clanTextures.containsKey(clan)) {
				// The null placeholder makes markers of this clan created while loading skip a
				// second load request.
				clanTextures.put(clan, null);
				GameSession.loadClanTexture(this, clan);
			} else setSprite(clanTextures.get(clan));
			if (catData.has("size")) {
				catSize = (float)catData.getDouble("size");
				// Scales about the top-left origin: size 4.5 gives (67.5 + 32.5) / 100 = 1.0, and
				// size 1 gives 0.475.
				setScale((catSize * 15 + 32.5f) / 100);
			}
			if (catData.has("id")) {
				catData.getInt("id");
			}
			if (catData.has("login")) {
				login = catData.getString("login");
			}
			setTouchable(Touchable.enabled);
		} else {
			clan = data.getString("move");
			GameSession.downloadTexture(this, "setSmellTexture", "https://catwar.su/smell?clans=" + clan, "smells/" + clan.hashCode() + ".png");
		}
		setPosition(MapScreen.columnToX(colNum), MapScreen.rowToY(rowNum) + 54);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (!login.isEmpty()) GameApp.host.showMessage(new StringBuilder().append("Это ").append(login).toString(), false);
			}
		});
	}
	
	@Override public void draw(Batch batch4, float alpha) {
		if (getSprite() != null) {
			super.draw(batch4, alpha);
		} else if (hasCat && clanTextures.containsKey(clan)) {
			setSprite(clanTextures.get(clan));
		}
	}
	
	public void setSmellTexture(Texture texture) {
		TextureAtlas.AtlasRegion sprite = new TextureAtlas.AtlasRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
		setSprite(sprite);
		if (hasCat) {
			clanTextures.put(clan, sprite);
		}
	}
}
