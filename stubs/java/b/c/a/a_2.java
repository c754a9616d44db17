// Stand-in for libGDX's Application interface (obfuscated name).
package b.c.a;

public interface a_2 {
}
