// Stand-in for libGDX's Touchable (obfuscated name); com.badlogic.gdx.scenes.scene2d.Touchable is mapped to it by constant name.
package b.c.a.t.a;

public enum i {
    enabled, disabled, childrenOnly
}
