/*
 * Turns server JSON into a cat actor on the map and draws it. applyJson copies fields into public
 * state such as tile, size, condition levels, clan and online text. Textures load later through
 * callbacks named by string. draw stacks the base color, condition overlays chosen by getVariant,
 * the costume and a direction arrow, while drawEnergyBar draws separately with the map's
 * ShapeRenderer. act advances a timed rotation and turns a held, undragged press of over 600 ms
 * into opening the action panel for this cat, and the click listener handles short taps instead.
 */
package app.move;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.game.GameApp;
import app.game.SpriteActor;
import app.ui.render.RegionAtlas;
import app.ui.actions.ActionPanel;
import app.text.StringHelper;
import app.session.GameSession;
import org.json.JSONException;
import org.json.JSONObject;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Cat extends SpriteActor {
   public int amount;
   public String onlineHtml;
   public int costume;
   public boolean polluted;
   /**
    * Atlas searched by findUnindexedRegion for the condition overlays in draw.
    */
   public RegionAtlas assets = GameApp.linearData;
   public boolean rotating = false;
   public float dragEndX;
   public int clan;
   /**
    * Used as a 0 to 1 fraction of the bar length in drawEnergyBar; applyJson stores -1 when the
    * JSON value is null.
    */
   public float energy;
   /**
    * Condition levels read by draw: poisoning and disease draw only at 1; wound, drown and dirt
    * draw only from 1 to 4, each level picking its own region.
    */
   public int poisoning;
   public boolean lastBirth;
   /**
    * In degrees; drawing rotates by 180 - angle, so an angle of 0 draws the bar and arrow turned
    * half a circle.
    */
   public float angle;
   public float dragStartY;
   public long rotationStart;
   public float dragEndY;
   public String login;
   public float rotationBase;
   /**
    * -1 means no press is pending. touchDown sets it; exit, a short click or act clears it.
    */
   public long touchStart = -1L;
   public boolean modeOn;
   /**
    * Scale is round(size * 10 + 55) / 100, so 4.5 gives 100 / 100 = 1.0.
    */
   public float size = 4.5F;
   public String colorName;
   public int disease;
   public int wound;
   public int weapon;
   public TextureAtlas.AtlasRegion costumeTexture;
   public int dirt;
   public int id;
   /**
    * 28 dims the energy bar and the arrow to 0.4 alpha and, like any value of 0 or below, makes
    * getVariant return -1 or 0.
    */
   public int act;
   public long rotationStamp;
   public TextureAtlas.AtlasRegion colorTexture;
   public float dragStartX;
   public float rotationSpeed;
   public int drown;
   public int tileY;
   public int tileX;

   /**
    * When this cat is the one the action panel is open for and it is now more than one tile from
    * the own cat on either axis, the panel is hidden. Any move by the own cat also unlocks the
    * map, and the cat is made visible again.
    */
   @Override
   public void positionChanged() {
      if(ActionPanel.groupId == this.id) {
         Cat own = GameSession.getOwnCat();
         if(own != null && (Math.abs(own.getTileX() - this.tileX) > 1 || Math.abs(own.getTileY() - this.tileY) > 1)) {
            ActionPanel.hideActions();
         }
      }

      if(GameSession.ownCatId == this.id && MapScreen.locked) {
         MapScreen.setLocked(false);
      }

      this.setVisible(true);
   }

   /**
    * Must not run between another begin and end on the same ShapeRenderer, since it calls begin
    * itself.
    */
   public void drawEnergyBar() {
      if(this.isVisible()) {
         float alpha = 1.0F;
         if(this.act == 28) {
            alpha = 0.4F;
         }

         // With size 4.5: (45 + 55) / 100 * 50 = 50, and offsetY is then 75.
         float barLength = (float)Math.round((this.size * 10.0F + 55.0F) / 100.0F * 50.0F);
         float offsetY = 1.5F * barLength;
         float rotation = 180.0F - this.angle;
         // Color.GREEN and Color.RED are shared static colors, so their alpha is restored to 1 at
         // the end; otherwise other code using them would draw translucent.
         Color.GREEN.a = alpha;
         Color.RED.a = alpha;
         ShapeRenderer shapes = MapScreen.instance.batch;
         shapes.begin(ShapeRenderer.ShapeType.Filled);
         shapes.color.set(Color.GREEN);
         shapes.rect(this.getX() + this.getOriginX() + this.getWidth() * this.getScaleX() / 2.0F, this.getY() + this.getOriginY() - offsetY, 0.0F, 2.5F, barLength * this.energy, 5.0F, 1.0F, 1.0F, rotation);
         shapes.color.set(Color.RED);
         // The red part starts where the green part ends, and its origin is shifted back by the
         // green length, so both parts rotate about the same anchor. With energy 0.6 and length
         // 50, green is 30 wide and red is 20.
         shapes.rect(this.getX() + this.getOriginX() + this.getWidth() * this.getScaleX() / 2.0F + this.energy * barLength, this.getY() + this.getOriginY() - offsetY, -barLength * this.energy, 2.5F, (1.0F - this.energy) * barLength, 5.0F, 1.0F, 1.0F, rotation);
         shapes.end();
         Color.GREEN.a = 1.0F;
         Color.RED.a = 1.0F;
      }

   }

   @Override
   public void act(float delta) {
      // The angle comes from the base plus the total time elapsed, not from added deltas, so frame
      // timing does not build up drift. Example: base 90, speed 45 per second and 2000 ms gives
      // 180. Updates only begin once 42 ms have passed since rotationStamp.
      if(this.rotating && (long)(System.currentTimeMillis() - this.rotationStamp) >= 42L) {
         this.angle = (this.rotationBase + (float)(System.currentTimeMillis() - this.rotationStart) / 1000.0F * this.rotationSpeed) % 360.0F;
      }

      // a long press near the own cat opens the action panel for this cat
      if(this.touchStart != -1L && System.currentTimeMillis() - this.touchStart > 600L) {
         Cat own = GameSession.getOwnCat();
         // Fires only if the own cat exists, is not this cat, is within one tile on both axes, and
         // the finger moved under 10 units between touchDown and the latest drag.
         if(own != null && own.getId() != this.id && Math.abs(own.getTileX() - this.tileX) <= 1 && Math.abs(own.getTileY() - this.tileY) <= 1 && Math.sqrt(Math.pow((double)(this.dragStartX - this.dragEndX), 2.0D) + Math.pow((double)(this.dragStartY - this.dragEndY), 2.0D)) < 10.0D) {
            ActionPanel.groupId = this.id;
            ActionPanel.showActions();
         }

         // Cleared whether or not the panel opened, so one press fires at most once.
         this.touchStart = -1L;
      }

      super.act(delta);
   }

   @Override
   public void draw(Batch batch, float parentAlpha) {
      // Clans 0, 5 and 9 lower the alpha of the shared WHITE, which is passed to setColor next, so
      // the whole cat draws half transparent until the reset at the end.
      if(this.isNeutralClan()) {
         Color.WHITE.a = 0.5F;
      }

      SpriteBatch spriteBatch = (SpriteBatch)batch;
      spriteBatch.setColor(Color.WHITE);
      int variant = this.getVariant();
      if(this.colorTexture != null) {
         spriteBatch.draw(this.colorTexture, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
      }

      // Overlays draw in this order, each over the one before, at their packed size and shifted by
      // their atlas offset times the actor scale.
      TextureAtlas.AtlasRegion region;
      if(this.poisoning == 1) {
         region = this.assets.findUnindexedRegion("Location/Cat/" + variant + "/poisoning");
         if(region != null) {
            spriteBatch.draw(region, this.getX() + this.getScaleX() * region.offsetX, this.getY() + this.getScaleY() * region.offsetY, this.getOriginX(), this.getOriginY(), region.packedWidth, region.packedHeight, this.getScaleX(), this.getScaleY(), this.getRotation());
         }
      }

      if(this.wound >= 1 && this.wound <= 4) {
         region = this.assets.findUnindexedRegion("Location/Cat/" + variant + "/wound/" + this.wound);
         if(region != null) {
            spriteBatch.draw(region, this.getX() + this.getScaleX() * region.offsetX, this.getY() + this.getScaleY() * region.offsetY, this.getOriginX(), this.getOriginY(), region.packedWidth, region.packedHeight, this.getScaleX(), this.getScaleY(), this.getRotation());
         }
      }

      if(this.drown >= 1 && this.drown <= 4) {
         region = this.assets.findUnindexedRegion("Location/Cat/" + variant + "/drown/" + this.drown);
         if(region != null) {
            spriteBatch.draw(region, this.getX() + this.getScaleX() * region.offsetX, this.getY() + this.getScaleY() * region.offsetY, this.getOriginX(), this.getOriginY(), region.packedWidth, region.packedHeight, this.getScaleX(), this.getScaleY(), this.getRotation());
         }
      }

      if(this.disease == 1) {
         region = this.assets.findUnindexedRegion("Location/Cat/" + variant + "/disease");
         if(region != null) {
            spriteBatch.draw(region, this.getX() + this.getScaleX() * region.offsetX, this.getY() + this.getScaleY() * region.offsetY, this.getOriginX(), this.getOriginY(), region.packedWidth, region.packedHeight, this.getScaleX(), this.getScaleY(), this.getRotation());
         }
      }

      if(this.dirt >= 1 && this.dirt <= 4) {
         region = this.assets.findUnindexedRegion("Location/Cat/" + variant + "/dirt/" + this.dirt);
         if(region != null) {
            spriteBatch.draw(region, this.getX() + this.getScaleX() * region.offsetX, this.getY() + this.getScaleY() * region.offsetY, this.getOriginX(), this.getOriginY(), region.packedWidth, region.packedHeight, this.getScaleX(), this.getScaleY(), this.getRotation());
         }
      }

      // A costume is drawn only for variant 0 or -1, that is act 28 or act of 0 or below.
      if(variant <= 0 && this.costumeTexture != null && this.costume != 0) {
         spriteBatch.draw(this.costumeTexture, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
      }

      if(this.isModeOn()) {
         float alpha = 1.0F;
         if(this.act == 28) {
            alpha = 0.4F;
         }

         // Same length formula as the energy bar. The arrow's origin at -arrowLength makes it
         // rotate about the bar's anchor. The (originalHeight - 5) / 2 terms center it on the
         // 5-unit-high bar.
         float arrowLength = (float)Math.round((this.size * 10.0F + 55.0F) / 100.0F * 50.0F);
         float rotation = 180.0F - this.angle;
         // The arrow frame is chosen by the weapon index.
         TextureAtlas.AtlasRegion arrow = GameApp.nearestData.findRegionAt("Location/Cat/arrow", this.weapon);
         spriteBatch.setColor(1.0F, 1.0F, 1.0F, alpha);
         spriteBatch.draw(arrow, this.getX() + this.getOriginX() + this.getWidth() * this.getScaleX() / 2.0F + arrowLength, this.getY() + this.getOriginY() - 1.5F * arrowLength - (float)(arrow.originalHeight - 5) / 2.0F, -arrowLength, 2.5F + (float)(arrow.originalHeight - 5) / 2.0F, arrow.originalWidth, arrow.originalHeight, 1.0F, 1.0F, rotation);
      }

      // Restores the shared WHITE to full alpha so later draws are not left translucent.
      Color color = Color.WHITE;
      color.a = 1.0F;
      spriteBatch.setColor(color);
   }

   public void applyJson(JSONObject json) throws JSONException {
      if(json.has("size")) {
         float newSize = (float)json.getDouble("size");
         if(this.size != newSize) {
            this.size = newSize;
            // Example: size 2 gives round(75) / 100 = 0.75.
            this.setScale((float)Math.round(this.size * 10.0F + 55.0F) / 100.0F);
         }
      }

      if(json.has("act")) {
         this.act = json.getInt("act");
      }

      if(json.has("color")) {
         String color = json.getString("color");
         if(!color.equals(this.colorName)) {
            this.colorName = color;
            // The callback is looked up by the name "setColorTexture", so renaming that method
            // breaks loading.
            GameSession.loadTexture((Object)this, "setColorTexture", "composited/" + color + ".png");
         }
      }

      if(json.has("costume")) {
         // Act is applied above before this point, so getVariant builds the costume path from the
         // new act. A costume of 0 loads nothing, and draw then skips the old texture because it
         // checks costume != 0.
         int costumeId = json.getInt("costume");
         if(this.costume != costumeId) {
            this.costume = costumeId;
            if(costumeId != 0) {
               GameSession.loadTexture((Object)this, "setCostumeTexture", StringHelper.builder("cats/").append(this.getVariant()).append("/costume/").append(costumeId).append(".png").toString());
            }
         }
      }

      // The only required key: getInt throws JSONException if id is missing. The actor name
      // becomes the id as text.
      int newId = json.getInt("id");
      if(this.id != newId) {
         this.id = newId;
         this.setName(Integer.toString(newId));
      }

      if(json.has("login")) {
         this.login = json.getString("login");
      }

      int value;
      if(json.has("x")) {
         value = json.getInt("x");
         // A zero cell calls remove() and stops here, so no later field is applied. When x is zero, y
         // is never read.
         if(value == 0) {
            this.remove();
            return;
         }

         // The pixel position is recomputed only when the tile changes.
         if(this.tileX != value) {
            this.tileX = value;
            this.setX(MapScreen.columnToX(value));
         }
      }

      if(json.has("y")) {
         value = json.getInt("y");
         if(value == 0) {
            this.remove();
            return;
         }

         if(this.tileY != value) {
            this.tileY = value;
            this.setY(MapScreen.rowToY(value));
         }
      }

      if(json.has("pol")) {
         this.polluted = json.getString("pol").equals("1");
      }

      if(json.has("lastBirth")) {
         this.lastBirth = json.getBoolean("lastBirth");
      }

      if(json.has("clan")) {
         value = json.getInt("clan");
         this.clan = value;
         // Clan data is requested once per clan id, which is tracked in MapScreen.loadedIds.
         if(!MapScreen.loadedIds.contains(value)) {
            MapScreen.loadedIds.add(value);
            GameSession.loadClanData((Object)null, value + "");
         }
      }

      if(json.has("amt")) {
         this.amount = json.getInt("amt");
      }

      if(json.has("online")) {
         // getTagText and getTagColor below cut this text, so it must contain a quoted
         // attribute, "\">" and "</font>".
         this.onlineHtml = json.getString("online");
         // Registered with the host here; a short click unregisters the cat.
         GameApp.host.register(this);
      }

      if(json.has("mode")) {
         this.modeOn = json.getInt("mode") == 1;
      }

      if(json.has("weapon")) {
         this.weapon = json.getInt("weapon");
      }

      if(json.has("deg")) {
         this.angle = (float)json.getDouble("deg");
      }

      if(json.has("energy")) {
         this.energy = json.isNull("energy")?-1.0F:(float)json.getDouble("energy");
      }

      if(json.has("factors")) {
         JSONObject factors = json.getJSONObject("factors");
         if(factors.has("poisoning")) {
            this.poisoning = factors.getInt("poisoning");
         }

         if(factors.has("wound")) {
            this.wound = factors.getInt("wound");
         }

         if(factors.has("drown")) {
            this.drown = factors.getInt("drown");
         }

         if(factors.has("disease")) {
            this.disease = factors.getInt("disease");
         }
      }

      if(json.has("dirt")) {
         this.dirt = json.getInt("dirt");
      }

      if(json.has("wer")) {
      }

      if(json.has("items")) {
      }

      if(json.has("taken")) {
      }

      // reports every field the client does not know
      if(GameApp.paused) {
         Iterator keys = json.keys();
         // Keys handled above, including wer, items and taken, must stay in this list or they will
         // be reported as errors.
         String knownText = "id login x y pol clan amt online size mode weapon deg energy act color factors dirt costume wer lastBirth items taken".toString();
         String[] knownNames = knownText.split(" ");
         List knownKeys = Arrays.asList(knownNames);

         while(keys.hasNext()) {
            String key = (String)keys.next();
            if(!knownKeys.contains(key)) {
               GameApp.showError("Объект Cat, неизвестное поле " + key + " = " + json.get(key).toString());
            }
         }
      }

   }

   public Cat(JSONObject json) throws JSONException {
      super(MapScreen.catGroup);
      // The origin is set to the top-left corner (y equals the 154 height), so scaling and
      // rotation pivot there.
      this.setSize(100.0F, 154.0F);
      this.setOrigin(0.0F, 154.0F);
      // Runs before the visibility check because tileX and tileY come from the JSON.
      this.applyJson(json);
      // Starts hidden if the marker group has an actor named after its cell, such as "3_7".
      // positionChanged shows it again.
      this.setVisible(MapScreen.markerGroup.findActor(this.tileX + "_" + this.tileY) == null);
      this.setTouchable(Touchable.enabled);
      // Keeps a reference to the cat for unregister, since this inside the listener is the
      // listener.
      final Cat self = this;
      this.addListener(new ClickListener() {
         @Override
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // The drag end is reset to the start, so a press without a drag measures a distance of
            // 0.
            Cat.this.touchStart = System.currentTimeMillis();
            Cat.this.dragStartX = x;
            Cat.this.dragStartY = y;
            Cat.this.dragEndX = x;
            Cat.this.dragEndY = y;
            return super.touchDown(event, x, y, pointer, button);
         }

         @Override
         public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
            super.exit(event, x, y, pointer, toActor);
            // Leaving the actor cancels the pending long press.
            Cat.this.touchStart = -1L;
         }

         @Override
         public void touchDragged(InputEvent event, float x, float y, int pointer) {
            Cat.this.dragEndX = x;
            Cat.this.dragEndY = y;
            super.touchDragged(event, x, y, pointer);
         }

         @Override
         public void clicked(InputEvent event, float x, float y) {
            // A release within 10 units of the start requests online status, selects the cat and
            // closes the panel. touchStart is cleared so the long press in act(delta) cannot fire as
            // well.
            if(Cat.this.touchStart != -1L) {
               double distanceSquared = Math.pow((double)(Cat.this.dragStartX - Cat.this.dragEndX), 2.0D) + Math.pow((double)(Cat.this.dragStartY - Cat.this.dragEndY), 2.0D);
               if(Math.sqrt(distanceSquared) < 10.0D) {
                  GameSession.send("get online", Integer.valueOf(Cat.this.getId()));
                  GameApp.host.unregister(self);
                  ActionPanel.hideActions();
                  Cat.this.touchStart = -1L;
               }

            }
         }
      });
   }

   public boolean isLastBirth() {
      return this.lastBirth;
   }

   /**
    * Example: for <font color="red">Name</font> this returns Name, the text between the first ">
    * and the last </font>.
    */
   public String getTagText() {
      return this.onlineHtml.substring(this.onlineHtml.indexOf("\">") + 2, this.onlineHtml.lastIndexOf("</font>"));
   }

   public boolean isNeutralClan() {
      return this.clan == 0 || this.clan == 5 || this.clan == 9;
   }

   public int getTileX() {
      return this.tileX;
   }

   public int getId() {
      return this.id;
   }

   public void setCostumeTexture(Texture texture) {
      this.costumeTexture = new TextureAtlas.AtlasRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
   }

   public int getClan() {
      return this.clan;
   }

   public boolean isMale() {
      return this.polluted;
   }

   public String getLogin() {
      return this.login;
   }

   public String getNick() {
      return this.login;
   }

   public int getAmount() {
      return this.amount;
   }

   /**
    * Records the base angle and start time that act uses to compute the angle from total elapsed
    * time.
    */
   public void startRotation(float speed) {
      this.rotating = true;
      this.rotationStart = System.currentTimeMillis();
      this.rotationStamp = this.rotationStart;
      this.rotationSpeed = speed;
      this.rotationBase = this.angle;
   }

   public String getTagColor() {
      // Returns the text between the first and last double quote, so the example above gives red.
      return this.onlineHtml.substring(this.onlineHtml.indexOf("\"") + 1, this.onlineHtml.lastIndexOf("\""));
   }

   public String getOnlineHtml() {
      return this.onlineHtml;
   }

   /**
    * Ends rotation and snaps to the given angle, overriding the last computed one.
    */
   public void stopRotation(float finalAngle) {
      this.rotating = false;
      this.angle = finalAngle;
   }

   public int getVariant() {
      // Act 28 or act of 0 or below gives -1 when small and 0 otherwise; any other act is returned
      // as is, so act 3 gives 3.
      return this.act == 28?(this.isSmall()?-1:0):(this.act <= 0?(this.isSmall()?-1:0):this.act);
   }

   public boolean isSmall() {
      // Small when size is below 0 (size * 10 + 55 < 55) or when act is -1.
      return this.size * 10.0F + 55.0F < 55.0F || this.act == -1;
   }

   public int getTileY() {
      return this.tileY;
   }

   public boolean isModeOn() {
      return this.modeOn;
   }

   public void setColorTexture(Texture texture) {
      // Wraps the whole loaded texture as one region; called by name through
      // GameSession.loadTexture.
      this.colorTexture = new TextureAtlas.AtlasRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
   }
}
