// Stand-in for libGDX's AndroidGraphics: a plain View whose layout creates the game, then frames on the main thread.
package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;

public class AndroidGraphics implements com.badlogic.gdx.Graphics {
    public final View view;
    /** Width and height of the view. */
    public int width;
    public int height;
    /** Frames per second, counted over the last second. */
    public int fps;
    private final AndroidFragmentApplication app;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    private boolean created;
    private boolean live;
    private boolean ended;
    private float delta;
    private long lastFrame;
    private long frameStart;
    private int frames;

    public AndroidGraphics(AndroidFragmentApplication app, AndroidApplicationConfiguration config, final FillResolutionStrategy strategy) {
        this.app = app;
        view = new View(app.getActivity()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int[] size = strategy.calcMeasures(widthMeasureSpec, heightMeasureSpec);
                setMeasuredDimension(size[0], size[1]);
            }

            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                width = w;
                height = h;
                if (w > 0 && h > 0 && !created && !ended) {
                    created = true;
                    handler.post(frame);
                }
            }
        };
        AndroidGL20 gl = new AndroidGL20();
        Gdx.gl = gl;
        Gdx.graphics = this;
    }

    /** Creates the game on the first frame, then runs the posted work and renders, every 16 ms. */
    private void frame() {
        long now = SystemClock.elapsedRealtimeNanos();
        if (!live) {
            frameStart = now;
            app.listener.create();
            live = true;
        } else {
            delta = (now - lastFrame) / 1e9f;
        }
        lastFrame = now;
        if (now - frameStart >= 1_000_000_000L) {
            fps = frames;
            frames = 0;
            frameStart = now;
        }
        frames++;
        app.runPosted();
        app.listener.render();
        if (!ended) handler.postDelayed(frame, 16);
    }

    /** Ends the frames and disposes the game if it was created. */
    void end() {
        if (ended) return;
        ended = true;
        handler.removeCallbacks(frame);
        if (live) app.listener.dispose();
    }

    /** getDeltaTime, in seconds */
    public float getDeltaTime() {
        return delta;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
