// Stand-in for libGDX's AndroidInput: hands the game view's touches and keys to the input processor, on the main thread.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

/**
 * Events reach the processor as soon as they arrive, unlike libGDX, which queues them and hands
 * them over on the render thread before the next frame.
 */
public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
    public boolean keyboardAvailable;
    private InputProcessor processor;

    public AndroidInput(Application application, Context context, Object view, AndroidApplicationConfiguration config) {
        View v = (View) view;
        v.setOnTouchListener(this);
        v.setOnKeyListener(this);
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
    }

    @Override
    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        InputProcessor p = processor;
        if (p == null) return true;
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                p.touchDown(x(event, index), y(event, index), event.getPointerId(index), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                p.touchUp(x(event, index), y(event, index), event.getPointerId(index), 0);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int n = 0; n < event.getPointerCount(); n++) {
                    p.touchDragged(x(event, n), y(event, n), event.getPointerId(n));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                for (int n = 0; n < event.getPointerCount(); n++) {
                    p.touchUp(x(event, n), y(event, n), event.getPointerId(n), 0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static int x(MotionEvent event, int index) {
        return (int) event.getX(index);
    }

    private static int y(MotionEvent event, int index) {
        return (int) event.getY(index);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        InputProcessor p = processor;
        if (p == null) return false;
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE && keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            String chars = event.getCharacters();
            for (int n = 0; chars != null && n < chars.length(); n++) p.keyTyped(chars.charAt(n));
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            p.keyDown(keyCode);
            char c = (char) event.getUnicodeChar();
            if (keyCode == KeyEvent.KEYCODE_DEL) c = '\b';
            if (c != 0) p.keyTyped(c);
        }
        return false;
    }
}
