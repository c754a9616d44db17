/*
 * Wraps the game website in a WebView with one shared instance, holding cookies, JavaScript, zoom
 * and mixed-content settings. Navigation is routed in three ways. Site pages, images and a few VK
 * login pages stay in the view. One game URL hands control to the launcher's fragment. Any other
 * link first asks the user before opening an external browser. After each page load it rewrites
 * the footer and injects a script from the assets, then stops the launcher's pull-to-refresh
 * spinner. JavaScript alert, confirm and prompt become native dialogs. File-chooser requests store
 * the page's callback in a public field and start an image picker for result, leaving the answer
 * to whoever reads that callback back through the getters.
 */
package app.web;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syvebex.catwar.AndroidLauncher;

import app.text.StringHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CatWebView extends android.webkit.WebView{
    /**
     * Pending callback from the legacy openFileChooser path, whose picker is started with request
     * code 72.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser (request code 77); each new request overwrites the
     * previous one.
     */
    public ValueCallback<Uri[]> filePathCallback;

    public ValueCallback<Uri[]> getFilePathCallback() {
        return filePathCallback;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public CatWebView(Context context){
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Cookies are accepted globally so the site session survives between loads and
        // getCookieValue can read it.
        CookieManager.getInstance().setAcceptCookie(true);
        // The user agent is a fixed prefix followed by the platform's SDK string.
        getSettings().setUserAgentString(StringHelper.builder("CatWarMobile 1.012 BETA Android ").append(Build.VERSION.SDK).toString());
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden; the setter only
        // exists from API 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            getSettings().setDisplayZoomControls(false);
        // Compatibility mode lets HTTPS pages load some HTTP subresources; the setting exists only
        // from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        requestFocusFromTouch();

        setWebViewClient(new WebViewClient() {
            // Runs after every finished load in a fixed order: footer edit, then the asset script,
            // then the refresh spinner reset. Each script is evaluated separately, so a page
            // without a footer element breaks only the first one.
            public void onPageFinished(WebView view, String url) {
                // Removes the link to the regular version from the footer and adds a second
                // profile link next to the existing credit link.
                executeScript("{parent = document.getElementById ('footer'); HTML = parent.innerHTML; HTML = HTML.replace ('<a href=\"/mobile\">Поставить обычную версию</a><br>', '').replace ('<a href=\"/cat1\">Барсик</a>.', '<a href=\"/cat1\">Барсик</a> & <a href=\"/cat675283\">Котофей</a>.'); parent.innerHTML = HTML;}");
                AssetManager assetManager = context.getAssets();
                // Lines are re-joined with '\n' so that a line comment in the asset cannot swallow
                // the code after it. If the asset cannot be opened or read, the script is skipped
                // and the spinner reset below still runs.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open("mod.js")))) {
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null)
                        sb.append(line).append('\n');
                    executeScript(sb.toString());
                } catch (IOException e) {
                }
                AndroidLauncher.instance.getSwipeRefresh().setRefreshing(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // The accept list covers the site on either scheme, common image extensions on any
                // host, and the VK OAuth, login and join pages. Everything else falls through to
                // the confirmation dialog.
                if (url.startsWith("https://catwar.su") || url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".bmp") || url.endsWith(".jpeg") || url.endsWith(".gif") || url.startsWith("http://catwar.su")  || url.startsWith("https://oauth.vk.com/") || url.startsWith("https://m.vk.com/join") || url.startsWith("https://login.vk.com/")) {
                    // An http site URL is rewritten by replacing only the scheme prefix, so path
                    // and query stay the same.
                    String target = url.startsWith("http://catwar.su") ? "https://" + url.substring("http://".length()) : url;
                    // This check runs after the rewrite, so the game page matches under either
                    // scheme. It is never loaded in the view; the launcher shows its fragment
                    // instead.
                    if (target.equals("https://catwar.su/cw3/")) {
                        AndroidLauncher.instance.showFragment();
                        return true;
                    }
                    else if (!target.equals(url)) {
                        // Returning true cancels the original http load, and the https copy is
                        // loaded in its place.
                        view.loadUrl(target);
                        return true;
                    }
                    else
                        return false;
                }
                else {
                    // Returning true below keeps the current page in place while the dialog is
                    // open; the link opens only if the user picks the positive button, through
                    // ACTION_VIEW.
                    AlertDialog.Builder builder = new AlertDialog.Builder(AndroidLauncher.instance);
                    builder.setTitle("Подтвердите действие");
                    builder.setMessage("Ссылка " + url + " ведет на внешний сайт. Вы хотите открыть эту страницу в браузере?");
                    builder.setPositiveButton("Да", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            AndroidLauncher.instance.startActivity(i);
                        }
                    });
                    builder.setNegativeButton("Не открывать", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    builder.create().show();
                    return true;
                }
            }
        });


        setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
            {
                // Each JavaScript dialog is built on the launcher activity rather than the view's
                // own context.
                AlertDialog.Builder builder = new AlertDialog.Builder(AndroidLauncher.instance);
                builder.setTitle("Оповещение");
                builder.setMessage(message);
                // An alert only waits for any answer, so cancel releases the page just as confirm
                // would.
                builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                // Back or a tap outside the dialog answers the page as a cancel.
                builder.setOnCancelListener(dialog -> result.cancel());
                builder.create().show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AndroidLauncher.instance);
                builder.setTitle("Подтвердите действие");
                builder.setMessage(message);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                builder.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                // Dismissing the dialog counts as Cancel, so confirm() returns false instead of
                // leaving the page waiting.
                builder.setOnCancelListener(dialog -> result.cancel());
                builder.create().show();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
                // The field is prefilled with the page's default value, and its text is what
                // prompt() receives on OK.
                final EditText editText = new EditText(AndroidLauncher.instance);
                editText.setInputType(1);
                editText.setText(defaultValue);
                AlertDialog.Builder builder = new AlertDialog.Builder(AndroidLauncher.instance);
                builder.setTitle("Подтвердите действие");
                builder.setView(editText);
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int result1) {
                        result.confirm(editText.getText().toString());
                    }
                });
                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int result1) {
                        result.cancel();
                    }
                });
                // Dismissing the dialog cancels the prompt, so the page's prompt() returns null.
                builder.setOnCancelListener(dialog -> result.cancel());
                builder.create().show();
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePath, FileChooserParams params) {
                AndroidLauncher.instance.showMessage("new", false);
                // The callback is stored before the picker starts so the activity-result side can
                // find it through getFilePathCallback.
                filePathCallback = filePath;

                // The picker is limited to images whatever accept types the page asked for in
                // params.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                AndroidLauncher.instance.startActivityForResult(Intent.createChooser(intent, "Выберите изображение"), 77);
                return true;
            }

            //Uploading images
            public void openFileChooser(ValueCallback<Uri> uploadMessage) {
                // These overloads are not overrides; they match the names older WebView versions
                // call, and both longer forms funnel into this one while ignoring accept type and
                // capture.
                AndroidLauncher.instance.showMessage("old", false);
                CatWebView.this.uploadMessage = uploadMessage;

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                AndroidLauncher.instance.startActivityForResult(Intent.createChooser(intent, "Выберите изображение"), 72);
            }
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture){
                openFileChooser(uploadMsg);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks mixed-content warnings as handled so they stay out of the
                // log; every other message returns false and gets default handling.
                return !consoleMessage.message().contains("Mixed Content: The page at");
            }
        });
    }

    public ValueCallback<Uri> getUploadMessage() {
        return uploadMessage;
    }

    /**
     * From KitKat on, the script runs without navigation and its result is discarded. Older
     * versions run it through a javascript: URL.
     */
    public void executeScript(String command){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            evaluateJavascript(command, null);
        else
            loadUrl("javascript:"+command);
    }

    public String getCookieValue(String name){
        // Only cookies for the site's https address are searched; the string looks like "a=1;
        // b=2".
        String cookieString = CookieManager.getInstance().getCookie("https://catwar.su");
        if (cookieString==null) return null;
        // Example: for name "b", the piece " b=2" is trimmed to "b=2", matches the prefix "b=" and
        // yields "2". The "=" in the prefix stops "ab=3" from matching "b". The first match wins,
        // and null is returned when nothing matches.
        for (String cookie : cookieString.split(";"))
            if (cookie.trim().startsWith(name + "="))
                return cookie.trim().substring(name.length() + 1);
        return null;
    }

    public static CatWebView instance;

    /**
     * Synchronized so that concurrent callers create only one view; the first caller's context is
     * kept and later contexts are ignored.
     */
    public static synchronized void ensureInstance(Context ctx){
        if (instance==null)
            instance = new CatWebView(ctx);
    }

    /**
     * Returns null until ensureInstance has run.
     */
    public static CatWebView get(){
        return instance;
    }
}
