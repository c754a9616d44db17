/*
 * An IOException subtype that only passes its message to the superclass.
 */
package app.net2;

import java.io.IOException;

public class NetworkException extends IOException {
    public NetworkException(String message) {
        super(message);
    }
}
