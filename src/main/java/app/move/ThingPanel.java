/*
 * An actor at one map cell that holds the things lying there and draws them in a small grid.
 * loadThings rebuilds the list from a JSON array, keeping existing Thing objects by id. draw calls
 * update on each thing before drawing it.
 */
package app.move;

import java.util.ArrayList;
import java.util.Iterator;

import app.game.SpriteActor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ThingPanel extends SpriteActor {
   public ArrayList<Thing> things = new ArrayList<>();

   public void loadThings(JSONArray list) throws JSONException {
      // A Thing already in the list with the same id is reused as is, keeping its sprite and
      // animation, and the new JSON is not applied to it. Unknown ids become new Things, ids
      // absent from the array are dropped, and the order follows the array.
      ArrayList loaded = new ArrayList();

      for(int index = 0; index < list.length(); ++index) {
         Iterator iterator = this.things.iterator();
         Thing found = null;
         JSONObject json = list.getJSONObject(index);

         while(iterator.hasNext()) {
            Thing thing = (Thing)iterator.next();
            if(thing.getId() == json.getInt("id")) {
               found = thing;
               break;
            }
         }

         if(found == null) {
            found = new Thing(json);
         }

         loaded.add(found);
      }

      this.things.clear();
      this.things.addAll(loaded);
   }

   public ThingPanel(int column, int row, JSONArray list) throws JSONException {
      super(MapScreen.itemGroup);
      this.originX = 0.0F;
      // Same origin as Cat, at the top-left of a 154-high cell.
      this.originY = 154.0F;
      this.setPosition(MapScreen.columnToX(column), MapScreen.rowToY(row));
      // Named by cell, such as "3_7".
      this.name = column + "_" + row;
      this.loadThings(list);
   }

   @Override
   public void draw(Batch batch, float parentAlpha) {
      // up to four things in a two by two grid
      for(int index = 0; index < this.things.size(); ++index) {
         Thing thing = (Thing)this.things.get(index);
         thing.update();
         if(thing.getSprite() != null) {
            ((SpriteBatch)batch).draw(thing.getSprite(), this.x + (float)(index % 2 != 0?35:0), this.y + (float)(index < 2?80:0), this.originX, this.originY, 70.0F, 70.0F, this.scaleX, this.scaleY, this.rotation);
         }
      }

   }

   @Override
   public void remove() {
      // Drops the things before detaching from the stage.
      this.things.clear();
      super.remove();
   }
}
