// Stand-in for the Android support library's FragmentTransaction.
package a.a.a.a;

public abstract class t {
}
