// Stand-in for libGDX's HttpStatus: a response's status code.
package com.badlogic.gdx.net;

public class HttpStatus {
    public final int statusCode;

    public HttpStatus(int statusCode) {
        this.statusCode = statusCode;
    }
}
