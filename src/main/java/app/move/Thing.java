package app.move;

import app.session.GameSession;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A thing shows either a static sprite or, once set, an animation that overrides it on each
 * update.
 */
public class Thing {
   public int type;
   public b.c.a.p.q.j.b_2 sprite;
   public int id;
   public b.c.a.p.q.a_2<b.c.a.p.q.j.b_2> animation;
   public float elapsed;

   public void applyJson(JSONObject json) throws JSONException {
      int newType = json.getInt("type");
      // The texture reloads only when type changes. A first type of 0 equals the default and loads
      // nothing.
      if(this.type != newType) {
         this.type = newType;
         GameSession.loadTexture((Object)this, "setSprite", "things/" + newType + ".png");
      }

      this.id = json.getInt("id");
   }

   public int getId() {
      return this.id;
   }

   public b.c.a.p.q.j.b_2 getSprite() {
      return this.sprite;
   }

   public void update() {
      if(this.animation != null) {
         this.elapsed += ((b.c.a.n.a.l)b.c.a.e_2.b_4).b();
         // picks the key frame for the elapsed time by the animation's play mode
         b.c.a.p.q.a_2 anim = this.animation;
         float stateTime = this.elapsed;
         // A single frame is always index 0 and leaves the stored state untouched.
         Object[] frames = anim.a;
         int frame = 0;
         if(frames.length != 1) {
            frame = (int)(stateTime / anim.b_4);
            switch(anim.e.ordinal()) {
            case 0:
               frame = Math.min(frames.length - 1, frame);
               break;
            case 1:
               // This mode counts down and then stays on the first frame.
               frame = Math.max(frames.length - frame - 1, 0);
               break;
            case 2:
               frame %= frames.length;
               break;
            case 3:
               frame = frames.length - frame % frames.length - 1;
               break;
            case 4:
               // With 4 frames the cycle has length 6: 0,1,2,3,2,1.
               frame %= frames.length * 2 - 2;
               if(frame >= frames.length) {
                  frame = frames.length - 2 - (frame - frames.length);
               }
               break;
            case 5:
               if((int)(anim.d / anim.b_4) != frame) {
                  frame = b.c.a.r.d_2.c(frames.length - 1);
               } else {
                  frame = anim.c;
               }
               break;
            }

            anim.c = frame;
            anim.d = stateTime;
         }

         this.sprite = (b.c.a.p.q.j.b_2)frames[frame];
      }

   }

   public void setSprite(b.c.a.p.l texture) {
      this.sprite = new b.c.a.p.q.j.b_2(texture, 0, 0, texture.k(), texture.j());
   }

   public Thing(JSONObject json) throws JSONException {
      this.applyJson(json);
   }

   /**
    * Once set, update replaces sprite with the current frame.
    */
   public void setSprite(b.c.a.p.q.a_2<b.c.a.p.q.j.b_2> animation) {
      this.animation = animation;
   }
}
