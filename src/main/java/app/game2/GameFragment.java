package app.game2;

import a.a.a.a.k;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.game.GameApp;
import b.c.a.e_2;
import b.c.a.n.a.h;
import b.c.a.n.a.i;
import b.c.a.n.a.p;
import b.c.a.u.g;

import com.badlogic.gdx.backends.android.AndroidInput;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class GameFragment extends i {

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        b.c.a.n.a.b_2 config = new b.c.a.n.a.b_2();


        GameApp game = GameApp.getInstance();

        int sdkVersion=Build.VERSION.SDK_INT;

        if (sdkVersion < 9) {
            throw new g("LibGDX requires Android API Level 9 or later.");
        } else {
            this.T = new b.c.a.n.a.l(this, config, config.q == null ? new b.c.a.n.a.s.a_2() : config.q);
            k context = this.c();
            View view = this.T.a;
            String input = sdkVersion >= 12 ? "com.badlogic.gdx.backends.android.AndroidInputThreePlus" : "com.badlogic.gdx.backends.android.AndroidInput";

            try {
                Class<?> clazz = Class.forName(input);
                Constructor<?> ctor = clazz.getConstructor(b.c.a.a_2.class, Context.class, Object.class, b.c.a.n.a.b_2.class);
                this.U = (AndroidInput)ctor.newInstance(this, context, view, config);
            } catch (Exception e) {
                throw new RuntimeException("Couldn't construct AndroidInput, this should never happen", e);
            }
            V = new b.c.a.n.a.c_2(c(), config);
            W = new b.c.a.n.a.g(i().getAssets(), c().getFilesDir().getAbsolutePath());
            X = new p(this, config);
            Z = game;
            new Handler();
            Y = new b.c.a.n.a.d_2(c());
            a(new h(this));

            e_2.a = this;
            e_2.c = this.U;
            e_2.d = this.s();
            e_2.b_4 = this.T;
            e_2.e = this.t();

            if (config.n) {
                this.c().getWindow().addFlags(128);
            }

            if (config.r && Build.VERSION.SDK_INT >= 19) {
                try {
                    // immersive sticky, fullscreen, hidden navigation, stable layout
                    Method setVisibility = View.class.getMethod("setSystemUiVisibility", new Class[]{Integer.TYPE});
                    setVisibility.invoke(this.T.a, new Object[]{Integer.valueOf(5894)});
                } catch (Exception e) {
                    this.a("AndroidApplication", "Failed to setup immersive mode, a throwable has occurred.", e);
                }
            }

            if (config.r && Build.VERSION.SDK_INT >= 19) {
                try {
                    Class<?> listenerClass = Class.forName("b.c.a.n.a.r");
                    Object listener = listenerClass.newInstance();
                    Method m = listenerClass.getDeclaredMethod("createListener", new Class[]{b.c.a.n.a.a_2.class});
                    m.invoke(listener, new Object[]{this});
                } catch (Exception e) {
                    this.a("AndroidApplication", "Failed to create AndroidVisibilityListener", e);
                }
            }

            if (this.i().getConfiguration().keyboard != 1) {
                this.U.E = true;
            }

            return T.a;
        }
    }

}
