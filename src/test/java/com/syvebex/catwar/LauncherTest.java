/*
 * Exercises the launcher activity under Robolectric: the web client's link rules, the chrome
 * client's JavaScript dialogs and file chooser, pull to refresh, and back navigation in the web
 * layout and in the game. It also covers the cat popup opened by map taps, calls from the server
 * to the host, and cookie lookup. Before each test, web and chrome are taken from the shared
 * CatWebView. Helpers answer the newest alert dialog, return a result to the activity that asked
 * for one, and wait until a cat is fully built before tapping it.
 */
package com.syvebex.catwar;

import static android.app.Activity.*;
import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.*;
import android.widget.*;
import app.GameTestBase;
import app.game.GameApp;
import app.move.Cat;
import app.move.MapScreen;
import app.session.GameSession;
import app.ui.chat.ChatWindow;
import app.web.CatWebView;
import com.yandex.metrica.YandexMetrica;
import java.util.*;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.*;

public class LauncherTest extends GameTestBase {
    CatWebView web;
    WebChromeClient chrome;

    /**
     * Reads the clients before each test, since the chrome client is the one installed on the
     * shared web view.
     */
    @Before
    public void clients() {
        web = CatWebView.get();
        chrome = shadowOf(web).getWebChromeClient();
    }

    /**
     * Clicks the given button of the newest dialog and idles so its handlers run. It returns the
     * dialog so the caller can check its title or message.
     */
    static android.app.AlertDialog answer(int button) {
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(button).performClick();
        idle(1);
        return d;
    }

    /** Site pages and images stay, http goes https, the game link opens the game, other sites ask. */
    @Test
    public void linkRules() {
        WebViewClient c = webClient();
        String out = "https://elsewhere.example/x";
        assertFalse(c.shouldOverrideUrlLoading(web, site + "/cat2"));
        assertFalse(c.shouldOverrideUrlLoading(web, "https://img.example/a.gif"));
        assertTrue(c.shouldOverrideUrlLoading(web, "http" + site.substring(5) + "/news"));
        assertEquals(site + "/news", shadowOf(web).getLastLoadedUrl());
        assertTrue(c.shouldOverrideUrlLoading(web, out));
        // An outside link opens a confirmation dialog. The negative answer starts no activity; the
        // positive one starts ACTION_VIEW with that address.
        assertEquals("Подтвердите действие", shadowOf(answer(BUTTON_NEGATIVE)).getTitle());
        assertNull(shadowOf(app).getNextStartedActivity());
        c.shouldOverrideUrlLoading(web, out);
        answer(BUTTON_POSITIVE);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(out, view.getDataString());
        // The game link switches to the game: the web layout leaves the root, and the window turns
        // landscape and fullscreen.
        assertTrue(c.shouldOverrideUrlLoading(web, "http" + site.substring(5) + "/cw3/"));
        assertEquals(1, ((LinearLayout) app.findViewById(R.id.Root)).getChildCount());
        assertNull(app.swipeRefresh.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, app.getRequestedOrientation());
        assertTrue((app.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    /** Alert, confirm and prompt dialogs answer the page. */
    @Test
    public void pageDialogs() {
        // JsResult with no-op receivers; the shadows record whether each result was confirmed or
        // cancelled.
        JsResult alert = new JsResult(r -> {}), yes = new JsResult(r -> {}), no = new JsResult(r -> {});
        assertTrue(chrome.onJsAlert(web, site, "Привет", alert));
        assertEquals("Привет", shadowOf(answer(BUTTON_NEUTRAL)).getMessage());
        chrome.onJsConfirm(web, site, "Точно?", yes);
        answer(BUTTON_POSITIVE);
        chrome.onJsConfirm(web, site, "Точно?", no);
        answer(BUTTON_NEGATIVE);
        JsPromptResult named = new JsPromptResult(r -> {}), left = new JsPromptResult(r -> {});
        chrome.onJsPrompt(web, site, "Имя?", "Рыжик", named);
        // The prompt dialog's view is an EditText filled with the default value.
        EditText field = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("Рыжик", field.getText().toString());
        field.setText("Пушок");
        answer(BUTTON_POSITIVE);
        chrome.onJsPrompt(web, site, "Имя?", "", left);
        answer(BUTTON_NEGATIVE);
        JsResult closed = new JsResult(r -> {});
        JsPromptResult dismissed = new JsPromptResult(r -> {});
        chrome.onJsConfirm(web, site, "Точно?", closed);
        // Closing a dialog without a button must cancel its result.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        chrome.onJsPrompt(web, site, "Имя?", "", dismissed);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle(1);
        assertTrue(shadowOf(closed).wasCancelled() && shadowOf(dismissed).wasCancelled());
        // The alert's neutral button, a negative confirm and a negative prompt all leave their
        // results cancelled.
        assertTrue(shadowOf(alert).wasCancelled() && shadowOf(no).wasCancelled() && shadowOf(left).wasCancelled());
        assertTrue(yes.getResult() && !shadowOf(yes).wasCancelled());
        assertEquals("Пушок", named.getStringResult());
    }

    void pick(int code, int result, Intent data) {
        // Takes the activity started for a result, checks its request code, and delivers the given
        // result as if a picker had returned.
        ShadowActivity.IntentForResult asked = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(code, asked.requestCode);
        shadowOf(app).receiveResult(asked.intent, result, data);
    }

    /** A file chooser asks for an image and gets it; the old form, a cancel, no intent. */
    @Test
    public void imageUpload() throws Exception {
        Uri picked = Uri.parse("content://media/7");
        Object[] got = {"none", "none"};
        chrome.onShowFileChooser(web, v -> got[0] = v, null);
        // The started intent is a chooser wrapping a GET_CONTENT request for images in
        // EXTRA_INTENT.
        Intent inner = shadowOf(app).peekNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, inner.getAction());
        assertEquals("image/*", inner.getType());
        pick(77, RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[] {picked}, (Uri[]) got[0]);
        chrome.onShowFileChooser(web, v -> got[0] = v, null);
        // A cancel gives null even though the result intent carries data.
        pick(77, RESULT_CANCELED, new Intent().setData(picked));
        assertNull(got[0]);
        // The single-Uri chooser is called by reflection, by name. It uses request code 72 rather
        // than 77.
        var old = chrome.getClass().getMethod("openFileChooser", ValueCallback.class);
        old.setAccessible(true);
        ValueCallback<Uri> callback = v -> got[1] = v;
        old.invoke(chrome, callback);
        pick(72, RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, got[1]);
        old.invoke(chrome, callback);
        // A missing result intent yields null.
        pick(72, RESULT_OK, null);
        assertNull(got[1]);
    }

    /** A pull reloads 500 ms later; a finished page gets the footer script, the indicator stops. */
    @Test
    public void pullToRefresh() {
        ShadowWebView shadow = shadowOf(web);
        int reloads = shadow.getReloadInvocations();
        long t = SystemClock.uptimeMillis();
        // A touch-down at y 20 and a touch-up at y 600 form a downward pull long enough to start
        // the refresh.
        app.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        app.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue(app.swipeRefresh.isRefreshing());
        idle(450);
        // No reload after 450 ms, one by 550 ms: the reload waits 500 ms.
        assertEquals(reloads, shadow.getReloadInvocations());
        idle(100);
        assertEquals(reloads + 1, shadow.getReloadInvocations());
        webClient().onPageFinished(web, site + "/main");
        assertTrue(shadow.getLastEvaluatedJavascript().contains("getElementById ('footer')"));
        assertFalse(app.swipeRefresh.isRefreshing());
    }

    /** Back steps through web history and returns to the game on its entry; a page without address is no entry. */
    @Test
    public void backInTheWebLayout() {
        // An address-less entry at the bottom, then four pages, with /cat5 current.
        shadowOf(web).pushEntryToHistory(null);
        for (String page : new String[] {"/main", "/cw3", "/cat2", "/cat5"}) shadowOf(web).pushEntryToHistory(site + page);
        app.onBackPressed();
        assertEquals(site + "/cat2", web.getOriginalUrl());
        assertFalse(app.fragmentShown);
        // Stepping back onto the game link's entry shows the game instead. The web history is left
        // at /main.
        app.onBackPressed();
        assertNull(app.swipeRefresh.getParent());
        assertEquals(site + "/main", web.getOriginalUrl());
        app.hideFragment();
        // Only the address-less entry is behind /main, so back does not show the game.
        app.onBackPressed();
        assertFalse(app.fragmentShown);
    }

    /** In the game back closes the chat, then the player panel, then leaves the game. */
    @Test
    public void backInTheGame() {
        openGame();
        // Back closes the chat first, then the player panel, and only then leaves the game and
        // restores the web layout.
        ChatWindow.toggle();
        assertTrue(ChatWindow.isChatOpen());
        app.onBackPressed();
        assertFalse(ChatWindow.isChatOpen());
        GameSession.openPlayerInfo();
        app.onBackPressed();
        assertFalse(GameSession.isPanelOpen());
        assertTrue(app.fragmentShown);
        app.onBackPressed();
        assertNotNull(app.swipeRefresh.getParent());
        assertNull(GameApp.instance);
    }

    <T extends View> T view(int id) {
        return app.catPopup.getContentView().findViewById(id);
    }

    String popup(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Whether the cat is on the map with all its fields: it joins the map first and gets its listener last. */
    static boolean built(int id) {
        Cat cat = MapScreen.findCat(id);
        return cat != null && !cat.listeners.isEmpty();
    }

    void tapCat(int id) {
        // A tap lands 50 and 77 pixels into the cat's tile. The wait ends only when the popup
        // shown is for this cat.
        waitFor("the cat", () -> built(id));
        Cat cat = MapScreen.findCat(id);
        tapMap(MapScreen.columnToX(cat.tileX) + 50, MapScreen.rowToY(cat.tileY) + 77);
        waitFor("the popup", () -> app.catPopup != null && app.catPopup.isShowing() && app.catId == id);
    }

    /** A tapped cat's popup, its status refresh, its self-close, a tap on it and on the name. */
    @Test
    public void catPopup() {
        openGame();
        tapCat(2);
        // Opening a popup asks the server for the cat's online status.
        assertEquals(List.of(2), received("get online").args());
        assertEquals("Пушинка", popup(R.id.catName));
        assertEquals("Новенький", popup(R.id.catPosition));
        assertEquals("Его запах:", popup(R.id.catSmellLabel));
        assertNotNull(((ImageView) view(R.id.catSmell)).getDrawable());
        assertEquals("не в сети", popup(R.id.catStatus));
        server.emit("update cat", Map.of("id", 2, "online", "<font color=\"green\">в сети</font>"));
        // The status shows the text of the HTML with the font tag removed.
        waitFor("the status", () -> popup(R.id.catStatus).equals("в сети"));
        // After 2000 ms without input the popup closes itself.
        idle(2000);
        assertFalse(app.catPopup.isShowing());
        tapCat(2);
        app.catPopup.getContentView().performClick();
        idle(1);
        assertFalse(app.catPopup.isShowing());
        tapCat(2);
        view(R.id.catName).performClick();
        idle(1);
        assertEquals(site + "/cat2", shadowOf(web).getLastLoadedUrl());
        assertFalse(app.fragmentShown);
    }

    /** Rules: rank by clan, sex, amount; one popup at a time, each timer closing its own; its cat's updates only. */
    @Test
    public void catPopupRules() {
        openGame();
        waitFor("the cats", () -> built(1) && built(2));
        Cat ginger = MapScreen.findCat(1), white = MapScreen.findCat(2);
        // Each host.unregister call here is followed by the popup for that cat.
        GameApp.host.unregister(ginger);
        PopupWindow first = app.catPopup;
        // Cat 1 gets the feminine wording, cat 2 the masculine.
        assertEquals("Новенькая", popup(R.id.catPosition));
        assertEquals("Её запах:", popup(R.id.catSmellLabel));
        idle(1500);
        // The 1500 ms wait puts the first popup's timer close to expiry.
        server.emit("update cat", Map.of("id", 2, "amt", 4));
        waitFor("the amount", () -> white.getAmount() == 4);
        GameApp.host.unregister(white);
        assertFalse(first.isShowing());
        assertEquals("В СЛЕД ОБНОВЕ!", popup(R.id.catPosition));
        idle(600);
        // 2100 ms after the first popup, the second is still shown, so the first popup's timer did
        // not close it.
        assertTrue(app.catPopup.isShowing());
        server.emit("update cat", Map.of("id", 1, "clan", 7, "online", "<font color=\"red\">занят</font>"));
        waitFor("the update", () -> ginger.getTagText().equals("занят"));
        idle(50);
        // An update for cat 1 changes its tag but not the status in the popup shown for cat 2.
        assertEquals("не в сети", popup(R.id.catStatus));
        GameApp.host.unregister(ginger);
        // With clan 7 the position text size is 0.
        assertEquals(0, ((TextView) view(R.id.catPosition)).getTextSize(), 0);
    }

    /** Toasts, a page opened from the game, cookie values, the version and reported errors. */
    @Test
    public void hostCalls() {
        openGame();
        // The socket handshake carries the token from the site's cookie.
        assertTrue(server.handshakes.toString().contains("token=test-token"));
        server.emit("info", "Первое");
        Toast old = toast("Первое");
        server.emit("info", "Второе");
        toast("Второе");
        // A new info toast cancels the one still shown.
        assertTrue(shadowOf(old).isCancelled());
        assertEquals(10126, GameApp.host.getCount());
        int errors = YandexMetrica.errors.size();
        // An update without an id is reported as an error.
        server.emit("update cat", Map.of("x", 1));
        waitFor("a reported error", () -> YandexMetrica.errors.size() > errors);
        // logMessage loads the address, pushes it into the page history by script, and shows the
        // web layout.
        GameApp.host.logMessage(site + "/cat2");
        assertEquals(site + "/cat2", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("history.pushState"));
        assertNotNull(app.swipeRefresh.getParent());
    }

    /** Rules: a cookie value by its name; none without it or without cookies. */
    @Test
    public void cookieValues() {
        CookieManager.getInstance().removeAllCookies(null);
        assertNull(app.localize("token"));
        CookieManager.getInstance().setCookie(site, "csrf_token=xyz");
        CookieManager.getInstance().setCookie(site, "token=abc");
        CookieManager.getInstance().setCookie(site, "empty=");
        // Matching is by exact name, so "csrf_token" does not satisfy "token". A cookie with an
        // empty value gives "".
        assertEquals("abc", app.localize("token"));
        assertEquals("", app.localize("empty"));
        assertNull(app.localize("cw4_key"));
    }
}
