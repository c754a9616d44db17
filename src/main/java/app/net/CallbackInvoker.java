package app.net;

import app.game.GameApp;
import app.animation.Easing;
import b.c.a.u.g;

public final class CallbackInvoker implements Runnable {
    public final b.c.a.o.a_2 cacheFile;
    public final Object target;
    public final String methodName;

    @Override
    public void run() {
        try {
            // With no target, nothing is loaded.
            if (target == null)
                return;
            // An animated resource is tried first, a plain texture second
            target.getClass().getMethod(methodName, b.c.a.p.q.a_2.class).invoke(target, Easing.load(b.c.a.p.q.a_2.a_3.LOOP, cacheFile.j()));
        } catch (Exception ex) {
            try {
                // Any failure of the first attempt leads here, whether the method is missing or
                // the load failed.
                b.c.a.p.l tween = new b.c.a.p.l(cacheFile, null, false);
                tween.a(b.c.a.p.l.a_2.Linear, b.c.a.p.l.a_2.Linear);
                target.getClass().getMethod(methodName, b.c.a.p.l.class).invoke(target, tween);
            } catch (Exception ex2) {
                // A g failure is dropped silently. All other failures are reported.
                if (ex2 instanceof g)
                    return;
                GameApp.host.reportError(ex2);
            }
        }
    }

    public CallbackInvoker(Object obj, String mName, b.c.a.o.a_2 file) {
        target = obj;
        methodName = mName;
        cacheFile = file;
    }
}
