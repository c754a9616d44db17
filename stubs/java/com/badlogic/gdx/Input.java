// Stand-in for libGDX's Input interface.
package com.badlogic.gdx;

public interface Input {
    void setInputProcessor(InputProcessor processor);
}
