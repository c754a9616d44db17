// Stand-in for libGDX's Touchable (real name); b.c.a.t.a.i is its obfuscated twin, mapped by constant name.
package com.badlogic.gdx.scenes.scene2d;

public enum Touchable {
    enabled, disabled, childrenOnly
}
