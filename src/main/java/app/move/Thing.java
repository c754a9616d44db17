/*
 * A map item whose picture is either a static texture loaded for its type through the
 * setSprite(Texture) callback, or frames from an animation set through the other setSprite
 * overload. ThingPanel calls update on every draw. While an animation is set, update advances
 * elapsed time by the frame delta and replaces sprite with the matching key frame.
 */
package app.move;

import app.session.GameSession;
import org.json.JSONException;
import org.json.JSONObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;

public class Thing {
   public int type;
   public TextureAtlas.AtlasRegion sprite;
   public int id;
   public Animation<TextureAtlas.AtlasRegion> animation;
   public float elapsed;

   public void applyJson(JSONObject json) throws JSONException {
      int newType = json.getInt("type");
      // Loads only when the type changes; a first type of 0 matches the default and loads nothing.
      if(this.type != newType) {
         this.type = newType;
         GameSession.loadTexture((Object)this, "setSprite", "things/" + newType + ".png");
      }

      this.id = json.getInt("id");
   }

   public int getId() {
      return this.id;
   }

   public TextureAtlas.AtlasRegion getSprite() {
      return this.sprite;
   }

   public void update() {
      if(this.animation != null) {
         // The cast needs Gdx.graphics to be the Android backend.
         this.elapsed += ((AndroidGraphics)Gdx.graphics).getDeltaTime();
         // picks the key frame for the elapsed time by the animation's play mode
         Animation anim = this.animation;
         float stateTime = this.elapsed;
         Object[] frames = anim.keyFrames;
         int frame = 0;
         if(frames.length != 1) {
            frame = (int)(stateTime / anim.frameDuration);
            // Ordinals follow libGDX PlayMode: normal, reversed, loop, loop reversed, ping-pong
            // and random.
            switch(anim.playMode.ordinal()) {
            case 0:
               frame = Math.min(frames.length - 1, frame);
               break;
            case 1:
               frame = Math.max(frames.length - frame - 1, 0);
               break;
            case 2:
               frame %= frames.length;
               break;
            case 3:
               frame = frames.length - frame % frames.length - 1;
               break;
            case 4:
               // Ping-pong over 4 frames cycles through 6 steps: step 5 becomes 4 - 2 - 1 = 1,
               // giving 0,1,2,3,2,1.
               frame %= frames.length * 2 - 2;
               if(frame >= frames.length) {
                  frame = frames.length - 2 - (frame - frames.length);
               }
               break;
            case 5:
               // A new random frame is drawn only when the frame index moves on; otherwise the
               // last one is kept.
               if((int)(anim.lastStateTime / anim.frameDuration) != frame) {
                  frame = MathUtils.random(frames.length - 1);
               } else {
                  frame = anim.lastFrameNumber;
               }
               break;
            }

            anim.lastFrameNumber = frame;
            anim.lastStateTime = stateTime;
         }

         this.sprite = (TextureAtlas.AtlasRegion)frames[frame];
      }

   }

   public void setSprite(Texture texture) {
      this.sprite = new TextureAtlas.AtlasRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
   }

   public Thing(JSONObject json) throws JSONException {
      this.applyJson(json);
   }

   public void setSprite(Animation<TextureAtlas.AtlasRegion> animation) {
      this.animation = animation;
   }
}
