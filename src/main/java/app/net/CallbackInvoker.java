/*
 * Delivers a cached file to a named method on a target object by reflection, on whichever thread
 * runs it. It first calls the method with a looping animation decoded from the file. If that
 * throws for any reason, it calls the same method name with a texture instead.
 */
package app.net;

import app.game.GameApp;
import app.animation.GifDecoder;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;

public final class CallbackInvoker implements Runnable {
    public final FileHandle cacheFile;
    public final Object target;
    public final String methodName;

    @Override
    public void run() {
        try {
            // A null target ends the run before any decoding or reflection.
            if (target == null)
                return;
            // An animated resource is tried first, a plain texture second
            target.getClass().getMethod(methodName, Animation.class).invoke(target, GifDecoder.load(Animation.PlayMode.LOOP, cacheFile.read()));
        } catch (Exception ex) {
            try {
                // Linear filtering is used for both minification and magnification, and no mipmaps
                // are generated.
                Texture tween = new Texture(cacheFile, null, false);
                tween.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                target.getClass().getMethod(methodName, Texture.class).invoke(target, tween);
            } catch (Exception ex2) {
                // A GdxRuntimeException is dropped silently. All other failures are reported.
                if (ex2 instanceof GdxRuntimeException)
                    return;
                GameApp.host.reportError(ex2);
            }
        }
    }

    public CallbackInvoker(Object obj, String mName, FileHandle file) {
        target = obj;
        methodName = mName;
        cacheFile = file;
    }
}
