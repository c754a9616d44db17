// Stand-in for libGDX's Net interface and its HTTP request, response and listener types.
package com.badlogic.gdx;

public interface Net {
    class HttpRequest {
        public final String httpMethod;
        public String url;
        public int timeOut;

        public HttpRequest(String method) {
            httpMethod = method;
        }
    }

    interface HttpResponse {
    }

    interface HttpResponseListener {
        void handleHttpResponse(Net.HttpResponse response);

        void failed(Throwable t);
    }
}
