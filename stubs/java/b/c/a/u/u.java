// Stand-in for libGDX's SnapshotArray (obfuscated name): the same object as com.badlogic.gdx.utils.SnapshotArray.
package b.c.a.u;

public class u<T> extends com.badlogic.gdx.utils.SnapshotArray<T> {
    public u(Class<?> type) { super(type); }
}
