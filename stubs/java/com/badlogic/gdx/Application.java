// Stand-in for libGDX's Application interface.
package com.badlogic.gdx;

public interface Application {
}
