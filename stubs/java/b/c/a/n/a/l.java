// Stand-in for libGDX's AndroidGraphics (obfuscated name) under both names: a plain View whose layout creates the game, then frames on the main thread.
package b.c.a.n.a;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

public class l implements com.badlogic.gdx.Graphics {
    public final View a;
    /** Width and height of the view. */
    public int b_4;
    public int c;
    /** Frames per second, counted over the last second. */
    public int n;
    private final i app;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    private boolean created;
    private boolean live;
    private boolean ended;
    private float delta;
    private long lastFrame;
    private long frameStart;
    private int frames;

    public l(i app, b_2 config, final b.c.a.n.a.s.a_2 strategy) {
        this.app = app;
        a = new View(app.c()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int[] size = strategy.a(widthMeasureSpec, heightMeasureSpec);
                setMeasuredDimension(size[0], size[1]);
            }

            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                b_4 = w;
                c = h;
                if (w > 0 && h > 0 && !created && !ended) {
                    created = true;
                    handler.post(frame);
                }
            }
        };
        j gl = new j();
        b.c.a.e_2.f = gl;
        com.badlogic.gdx.Gdx.gl = gl;
        com.badlogic.gdx.Gdx.graphics = this;
    }

    /** Creates the game on the first frame, then runs the posted work and renders, every 16 ms. */
    private void frame() {
        long now = SystemClock.elapsedRealtimeNanos();
        if (!live) {
            frameStart = now;
            app.Z.a();
            live = true;
        } else {
            delta = (now - lastFrame) / 1e9f;
        }
        lastFrame = now;
        if (now - frameStart >= 1_000_000_000L) {
            n = frames;
            frames = 0;
            frameStart = now;
        }
        frames++;
        app.runPosted();
        app.Z.d();
        if (!ended) handler.postDelayed(frame, 16);
    }

    /** Ends the frames and disposes the game if it was created. */
    void end() {
        if (ended) return;
        ended = true;
        handler.removeCallbacks(frame);
        if (live) app.Z.b();
    }

    /** getDeltaTime, in seconds */
    public float b() {
        return delta;
    }

    @Override
    public int getWidth() {
        return b_4;
    }

    @Override
    public int getHeight() {
        return c;
    }
}
