/*
 * Checks the activity right after launch: the root holds the swipe-refresh layout with the shared
 * web view inside, and the site address uses https. Orientation is unspecified and the window is
 * not fullscreen, unlike in the game. The analytics config is set at startup.
 */
package com.syvebex.catwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.GameTestBase;
import app.web.CatWebView;
import com.yandex.metrica.YandexMetrica;
import org.junit.Test;

public class StartTest extends GameTestBase {
    /** The web layout with the shared web view on the login page, the analytics stand-in activated. */
    @Test
    public void startsOnTheLoginPage() {
        LinearLayout root = app.findViewById(R.id.Root);
        assertEquals(2130837504, R.id.Root);
        assertSame(app.swipeRefresh, root.getChildAt(0));
        assertSame(CatWebView.get(), app.swipeRefresh.getChildAt(0));
        assertTrue(site.startsWith("https://"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, app.getRequestedOrientation());
        assertFalse((app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNotNull(YandexMetrica.config);
    }
}
