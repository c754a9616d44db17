// Stand-in for an analytics SDK internal: bl.a_2 wraps a string key.
package com.yandex.metrica.impl;

public class bl {
    public static class a_2 {
        public final String a;

        public a_2(String key) {
            a = key;
        }
    }
}
