/*
 * Holds one public mutable flag, enabled, which starts out true.
 */
package app.net2;

public class Settings {

    public boolean enabled = true;
}
