/*
 * An activity that switches between two screens: a web view inside a pull-to-refresh layout, and a
 * full-screen landscape game fragment. hideFragment and showFragment swap the two screens, and the
 * fragmentShown and layoutAttached flags record which one is up. As the game's host it receives
 * calls such as unregister, register, showMessage and logMessage, and posts their view work to the
 * UI thread. onCreate must run first: it sets the static instance, the handler, the root layout
 * and the web view's placement, which the other methods rely on. Back presses either walk the web
 * history or close the game's overlays in turn.
 */
package com.syvebex.catwar;

import android.support.v4.app.BackStackRecord;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebBackForwardList;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.game.GameApp;
import app.game.WordFormTable;
import app.game2.GameFragment;
import app.move.Cat;
import app.session.GameSession;
import app.ui.chat.ChatWindow;
import app.web.CatWebView;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.lang.reflect.Modifier;
import com.badlogic.gdx.Gdx;

public class AndroidLauncher extends FragmentActivity implements AndroidFragmentApplication.Callbacks, SwipeRefreshLayout.OnRefreshListener, GameApp.GameHost {

    /**
     * After onCreate these hold opposite values: fragmentShown is true while the game fragment is
     * on screen, layoutAttached while the swipe layout sits in rootLayout; showFragment and
     * hideFragment flip both.
     */
    public boolean fragmentShown = false, layoutAttached = false;

    /**
     * Static handle on the live activity, set in onCreate and used as the Context for toasts and
     * for the popup's inflater.
     */
    @SuppressLint("StaticFieldLeak")
    public static AndroidLauncher instance;
    public GameFragment fragment;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout rootLayout;
    /**
     * Id of the cat in the most recent popup, set by unregister and read by register and
     * onCatNameClick.
     */
    public int catId;
    /**
     * Created in onCreate on the UI thread; it runs the popup's timed dismissal.
     */
    public Handler handler;

    @Override
    public void init() {
        // Dismisses any popup on the UI thread; catPopup keeps its reference, so later null checks
        // still see it.
        if (catPopup != null)
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            catPopup.dismiss();
                        }
                    }
            );
    }

    @Override
    public void register(final Cat cat) {
        // The status line is refreshed only when a popup exists, belongs to the same cat and is
        // still showing; otherwise the call does nothing.
        if (catPopup != null)
            if (catId == cat.getId()) {
                if (catPopup.isShowing())
                    runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    ((TextView) catPopup.getContentView().findViewById(R.id.catStatus))
                                            .setText(Html.fromHtml(cat.getOnlineHtml()));
                                }
                            }
                    );
            }
    }

    @Override
    public void reportError(Exception ex) {
        // Forwards the exception to the metrics library as a handled error under the name
        // "Handled"; nothing is shown to the user.
        YandexMetrica.reportError("Handled", ex);
    }

    @Override
    public void logMessage(final String text) {
        // Treats text as a page address: it loads the page in the web view, pushes a history entry
        // carrying the game page address, and leaves the game screen. onBackPressed looks for that
        // address one step back to return to the game.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CatWebView.get().loadUrl(text);
                CatWebView.get().executeScript("history.pushState (null, null, 'https://catwar.su/cw3');");
                hideFragment();
            }
        });
    }

    @Override
    public void showMessage(final String text, final boolean isLengthLong) {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // The previous toast is cancelled first, so rapid messages replace each
                        // other instead of queueing.
                        if (toast != null)
                            toast.cancel();
                        toast = Toast.makeText(instance, text, isLengthLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                        ((TextView) toast.getView().findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
                        toast.show();
                    }
                }
        );
    }

    @Override
    public String localize(String key) {
        // Answers with the web view's cookie value stored under key.
        return CatWebView.get().getCookieValue(key);
    }

    @Override
    public void onRefresh() {
        // The reload waits 500 ms; new Handler() binds to the calling thread's looper, which for a
        // refresh callback is the UI thread.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        CatWebView.get().reload();
                    }
                }, 500
        );

    }

    public void onCatNameClick(View v) {
        // Opens the profile page of the cat from the last popup; logMessage also switches back to
        // the web screen.
        logMessage("https://catwar.su/cat" + catId);
    }


    public void hideFragment() {
        // Any popup is dismissed first; after that, each half runs only if its flag shows the
        // other screen, so repeated calls change nothing.
        init();
        if (fragmentShown) {
            fragmentShown = false;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The cast needs beginTransaction to return a BackStackRecord, or it throws
            // ClassCastException; the op is built by hand with only cmd and fragment set.
            BackStackRecord record = (BackStackRecord) transaction;
            // Queue the fragment operation and commit it
            BackStackRecord.Op op = new BackStackRecord.Op();
            op.cmd = 3;
            op.fragment = fragment;
            record.addOp(op);
            record.commit();
        }
        if (!layoutAttached) {
            layoutAttached = true;
            // Unlocks orientation and leaves fullscreen, undoing what showFragment set, before the
            // swipe layout holding the web view goes back into rootLayout.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rootLayout.addView(swipeRefresh);

        }

    }

    public void showFragment() {
        // The web view leaves the screen first; it stays a child of swipeRefresh, so hideFragment
        // can put it back with a single addView.
        if (layoutAttached) {
            layoutAttached = false;
            rootLayout.removeView(swipeRefresh);
        }

        if (!fragmentShown) {
            fragmentShown = true;
            // Landscape and fullscreen are set before the fragment is committed.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment addedFragment = fragment;
            BackStackRecord record = (BackStackRecord) transaction;
            // The fragment class must be recreatable from saved instance state
            Class<?> fragmentClass = addedFragment.getClass();
            int modifiers = fragmentClass.getModifiers();
            if (fragmentClass.isAnonymousClass() || !Modifier.isPublic(modifiers)
                    || fragmentClass.isMemberClass() && !Modifier.isStatic(modifiers)) {
                throw new IllegalStateException("Fragment " + fragmentClass.getCanonicalName()
                        + " must be a public static class to be  properly recreated from"
                        + " instance state.");
            }
            addedFragment.mFragmentManager = record.mManager;
            int containerId = addedFragment.mContainerId;
            // Only 0 or R.id.Root passes: the first call sets R.id.Root, so every later call finds
            // R.id.Root, and any other id throws.
            if (containerId != 0 && containerId != R.id.Root) {
                throw new IllegalStateException("Can't change container ID of fragment " + addedFragment + ": was "
                        + addedFragment.mContainerId + " now 2130837504");
            }
            addedFragment.mContainerId = R.id.Root;
            addedFragment.mFragmentId = R.id.Root;
            // Queue the fragment operation and commit it
            BackStackRecord.Op op = new BackStackRecord.Op();
            // Same steps as in hideFragment but with cmd 1; the fragment reaches R.id.Root through
            // the ids set above.
            op.cmd = 1;
            op.fragment = addedFragment;
            record.addOp(op);
            record.commit();


        }

    }

    /**
     * Last popup made by unregister, null until the first one; it is kept after dismissal so init
     * and register can test it.
     */
    public PopupWindow catPopup = null;
    /**
     * Last toast shown, kept so showMessage can cancel it.
     */
    public Toast toast = null;

    @Override
    public void unregister(final Cat cat) {
        // Builds and shows the cat info popup on the UI thread, replacing any earlier one; the
        // popup closes itself after 2000 ms.
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (catPopup != null)
                            catPopup.dismiss();
                        final LayoutInflater inflater = LayoutInflater.from(instance);
                        final View catInfoView = inflater.inflate(R.layout.cat_info_layout, null);


                        ((TextView) catInfoView.findViewById(R.id.catName)).setText(cat.getLogin());
                        TextView catPosition = ((TextView) catInfoView.findViewById(R.id.catPosition));
                        // The position line shows only for clans listed in WordFormTable.indexes;
                        // otherwise a text size of 0 hides it.
                        if (WordFormTable.indexes.contains(cat.getClan())) {
                            catPosition.setTextSize(18);
                            // The row is the cat's amount and the column is 1 for male, 0
                            // otherwise: amount 2 for a female reads wordPairs[2][0], while an
                            // amount at or past the table length shows the fixed fallback text.
                            catPosition.setText(cat.getAmount() < WordFormTable.wordPairs.length ? WordFormTable.wordPairs[cat.getAmount()][cat.isMale() ? 1 : 0] : "В СЛЕД ОБНОВЕ!");
                        } else {
                            catPosition.setTextSize(0);
                        }
                            (((TextView) catInfoView.findViewById(R.id.catSmellLabel))).setText(cat.isMale() ? "Его запах:" : "Её запах:");
                        ImageView smellImageView = ((ImageView) catInfoView.findViewById(R.id.catSmell));
                        // The smell image is read from local game storage as odoroj/<clan>.png
                        // through the libGDX files module.
                        smellImageView.setImageURI(Uri.fromFile(((AndroidFiles) Gdx.files).local("odoroj/" + cat.getClan() + ".png").file()));

                        ((TextView) catInfoView.findViewById(R.id.catStatus)).setText(Html.fromHtml(cat.getOnlineHtml()));
                        final PopupWindow window = new PopupWindow(
                                catInfoView,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                        );

                        window.showAtLocation((View) findViewById(R.id.Root), Gravity.TOP, 0, 0);

                        // The delayed dismiss closes this window rather than catPopup, so a newer
                        // popup shown in the meantime is left alone.
                        handler.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        window.dismiss();
                                    }
                                }, 2000);
                        // catPopup and catId are updated only once the popup is showing, so
                        // register then matches the new cat.
                        catPopup = window;
                        catId = cat.getId();

                    }
                }
        );
    }

    @Override
    public int getCount() {
        // Returns a fixed number, whatever the state.
        return 10126;
    }

    public SwipeRefreshLayout getSwipeRefresh() {
        return swipeRefresh;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for request codes 72 and 77 go to the web view's two pending file callbacks: 72
        // takes one Uri, 77 an array.
        if (requestCode == 72) {
            // A cancelled pick or a missing intent still answers the callback, with null, so it is
            // not left pending.
            if (null == intent || resultCode != RESULT_OK) {
                CatWebView.get().getUploadMessage().onReceiveValue(null);
                return;
            }

            Uri result = intent.getData();
            CatWebView.get().getUploadMessage().onReceiveValue(result);

        } else if (requestCode == 77) {
            if (null == intent || resultCode != RESULT_OK) {
                CatWebView.get().getFilePathCallback().onReceiveValue(null);
                return;
            }

            Uri result = intent.getData();
            // The single Uri from getData is wrapped in a one-element array.
            CatWebView.get().getFilePathCallback().onReceiveValue(new Uri[]{result});

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back never closes the activity; on the web
        // screen with no history it does nothing.
        if (layoutAttached) {
            if (CatWebView.get().canGoBack()) {
                // goBack lands later, so the entry it lands on is read from the history first.
                WebBackForwardList history = CatWebView.get().copyBackForwardList();
                // Index current minus one exists because canGoBack returned true.
                String previous = history.getItemAtIndex(history.getCurrentIndex() - 1).getOriginalUrl();
                CatWebView.get().goBack();
                // When that entry is the game page, the game is shown and a second goBack skips
                // past the entry, so the web history does not stop on it.
                if (previous != null && previous.startsWith("https://catwar.su/cw3")) {
                    showFragment();
                    CatWebView.get().goBack();
                }
            }
        } else {
            // With the game shown, an open chat is closed first, then an open player panel, and
            // only after that is the game left.
            if (ChatWindow.isChatOpen()) {
                ChatWindow.toggle();
            } else {
                if (GameSession.isPanelOpen()) {
                    GameSession.closePanel();
                } else {
                    hideFragment();
                }
            }
        }
    }

    public void onCatInfoClick(View v) {
        // Dismisses any open popup on click.
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance and GameApp.host are set first because later setup and callbacks use them.
        instance = this;
        GameApp.host = this;

        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(getApplicationContext(), config);
// Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(getApplication());

        // Created before any popup can appear, since unregister posts its timed dismissal here.
        handler = new Handler();

        setContentView(R.layout.main_layout);

        // rootLayout is the container both screens swap into.
        rootLayout = ((LinearLayout) findViewById(R.id.Root));

        swipeRefresh = new SwipeRefreshLayout(this);
        swipeRefresh.setOnRefreshListener(this);

        // One game fragment is created here and reused by every show and hide.
        fragment = new GameFragment();


        CatWebView.ensureInstance(this);
        CatWebView.get().loadUrl("https://catwar.su/login");

        // The shared web view may still have a parent from an earlier attach; an Android View can
        // have only one parent, and addView would throw otherwise.
        ViewGroup parent = (ViewGroup) CatWebView.get().getParent();
        if (parent != null) {
            parent.removeView(CatWebView.get());
        }
        swipeRefresh.addView(CatWebView.get());
        // With both flags false, hideFragment only attaches the swipe layout and sets
        // layoutAttached, so the web screen comes up first.
        hideFragment();
    }
}
