// Stand-in for libGDX's InputEvent (real name): the one event class the stage fires, also an obfuscated b.c.a.t.a.f_2.
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent extends b.c.a.t.a.f_2 {
}
