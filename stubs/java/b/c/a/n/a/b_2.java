// Stand-in for libGDX's AndroidApplicationConfiguration (obfuscated name).
package b.c.a.n.a;

public class b_2 {
    /** useWakelock */
    public boolean n;
    /** resolutionStrategy */
    public b.c.a.n.a.s.a_2 q;
    /** useImmersiveMode */
    public boolean r;
}
