// Stand-in for the Android support library's FragmentTransaction.
package android.support.v4.app;

public abstract class FragmentTransaction {
}
