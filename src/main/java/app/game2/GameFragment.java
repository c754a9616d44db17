/*
 * Builds the libGDX Android backend by hand inside a support-library fragment and returns the
 * game's drawing surface as the fragment's view. Graphics is created first because the input
 * implementation is built around its surface view. Input, audio, files, net and clipboard follow,
 * and the shared GameApp becomes the listener. Only once every subsystem exists are they published
 * through the static Gdx fields, so later game code finds this fragment as the running
 * application. The optional screen-wake, immersive-mode and keyboard steps run last and only
 * adjust the window, the view or the input flag.
 */
package app.game2;

import android.support.v4.app.FragmentActivity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.game.GameApp;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.badlogic.gdx.backends.android.AndroidNet;
import com.badlogic.gdx.utils.GdxRuntimeException;

import com.badlogic.gdx.backends.android.AndroidInput;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.backends.android.AndroidApplicationBase;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidAudio;
import com.badlogic.gdx.backends.android.AndroidClipboard;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;

public class GameFragment extends AndroidFragmentApplication {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Nothing in this method changes the default configuration, so the wakelock and immersive
        // branches below run only when the defaults turn them on, and a null resolutionStrategy
        // falls back to FillResolutionStrategy.
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();


        GameApp game = GameApp.getInstance();

        int sdkVersion=Build.VERSION.SDK_INT;

        // Below API 9 the method throws instead of returning a view, so the fragment cannot be
        // shown at all on such devices.
        if (sdkVersion < Build.VERSION_CODES.GINGERBREAD) {
            throw new GdxRuntimeException("LibGDX requires Android API Level 9 or later.");
        } else {
            this.graphics = new AndroidGraphics(this, config, config.resolutionStrategy == null ? new FillResolutionStrategy() : config.resolutionStrategy);
            FragmentActivity context = this.getActivity();
            View view = this.graphics.view;
            // The input class is chosen by name: API 12 and up get the three-plus variant, older
            // devices the base class. Both are built through the same reflected constructor, so
            // each must expose that public four-argument signature.
            String input = sdkVersion >= Build.VERSION_CODES.HONEYCOMB_MR1 ? "com.badlogic.gdx.backends.android.AndroidInputThreePlus" : "com.badlogic.gdx.backends.android.AndroidInput";

            try {
                Class<?> clazz = Class.forName(input);
                Constructor<?> ctor = clazz.getConstructor(Application.class, Context.class, Object.class, AndroidApplicationConfiguration.class);
                // The view passed in is the graphics surface, which is why graphics has to be
                // constructed before this line.
                this.input = (AndroidInput)ctor.newInstance(this, context, view, config);
            } catch (Exception e) {
                // Any reflection failure, such as a missing class, a missing constructor or an
                // exception inside it, is wrapped and rethrown, which aborts view creation.
                throw new RuntimeException("Couldn't construct AndroidInput, this should never happen", e);
            }
            audio = new AndroidAudio(getActivity(), config);
            files = new AndroidFiles(getResources().getAssets(), getActivity().getFilesDir().getAbsolutePath());
            net = new AndroidNet(this, config);
            this.listener = game;
            new Handler();
            clipboard = new AndroidClipboard(getActivity());
            addLifecycleListener(new LifecycleListener(this));

            // These static fields are process-wide, so creating a second instance of this fragment
            // replaces whatever the first one published.
            Gdx.app = this;
            Gdx.input = this.input;
            Gdx.files = this.getFiles();
            Gdx.graphics = this.graphics;
            Gdx.net = this.getNet();

            if (config.useWakelock) {
                this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            if (config.useImmersiveMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    // immersive sticky, fullscreen, hidden navigation, stable layout
                    Method setVisibility = View.class.getMethod("setSystemUiVisibility", new Class[]{Integer.TYPE});
                    // If the reflective call fails, the error is only logged and setup carries on,
                    // so the view is still returned without immersive flags.
                    setVisibility.invoke(this.graphics.view, new Object[]{Integer.valueOf(5894)});
                } catch (Exception e) {
                    this.error("AndroidApplication", "Failed to setup immersive mode, a throwable has occurred.", e);
                }
            }

            if (config.useImmersiveMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    // The visibility listener is loaded by class name and registered through its
                    // createListener method. A failure here is logged and does not stop setup.
                    Class<?> listenerClass = Class.forName("com.badlogic.gdx.backends.android.AndroidVisibilityListener");
                    Object listener = listenerClass.newInstance();
                    Method m = listenerClass.getDeclaredMethod("createListener", new Class[]{AndroidApplicationBase.class});
                    m.invoke(listener, new Object[]{this});
                } catch (Exception e) {
                    this.error("AndroidApplication", "Failed to create AndroidVisibilityListener", e);
                }
            }

            // Any keyboard type other than KEYBOARD_NOKEYS marks a hardware keyboard as available;
            // otherwise the flag keeps whatever value the input object already had.
            if (this.getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS) {
                this.input.keyboardAvailable = true;
            }

            return graphics.view;
        }
    }

}
