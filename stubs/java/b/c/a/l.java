// Stand-in for libGDX's Net interface (obfuscated name) and its HTTP request, response and listener types.
package b.c.a;

public interface l {
    /** HttpRequest */
    class a_2 {
        public final String a;
        public String b;
        public int d;

        public a_2(String method) {
            a = method;
        }
    }

    /** HttpResponse */
    interface b_2 {
    }

    /** HttpResponseListener */
    interface c_2 {
        /** handleHttpResponse */
        void a(b_2 response);

        /** failed */
        void a(Throwable t);
    }
}
