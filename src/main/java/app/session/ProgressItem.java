/*
 * Tracks how far a timed item has run, as elapsed out of duration, and turns that into a progress
 * value, a fade factor and a sort order.
 */
package app.session;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.Comparator;

public class ProgressItem {
    public TextureAtlas.AtlasRegion sequence;
    public boolean reversed;
    public int duration, elapsed;

    public ProgressItem(TextureAtlas.AtlasRegion seq, String name, boolean rev, int dur) {
        sequence = seq;
        reversed = rev;
        duration = dur;
    }

    // Full strength up to halfway, then fading down to no less than 0.3
    public float fadeFactor() {
        float p = progress();
        if (p <= 0.5)
            return 1;
        // For example, progress 0.8 gives 0.4, and progress 0.9 gives 0.2, which is raised to 0.3.
        return Math.max((1 - p) * 2, 0.3f);
    }

    public float progress() {
        // Reversed items count up from 0. Others count down from 1 and clamp at 0.
        if (reversed)
            return (float)elapsed / duration;
        else
            return Math.max(0, 1 - (float)elapsed / duration);
    }

    public static final Comparator<ProgressItem> BY_PROGRESS = new Comparator<ProgressItem>() {
        @Override
        public int compare(ProgressItem item1, ProgressItem item2) {
            float p = item1.progress() - item2.progress();
            return p == 0 ? 0 : p > 0 ? 1 : -1;
        }
    };
}
