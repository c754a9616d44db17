// Stand-in for libGDX's Batch interface under its real name (a parameter type; nothing is drawn).
package com.badlogic.gdx.graphics.g2d;

public interface Batch {
}
