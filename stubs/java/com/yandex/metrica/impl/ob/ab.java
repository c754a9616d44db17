// Stand-in for the analytics SDK's internal reporter component: its app context and package, and two settings ll copies.
package com.yandex.metrica.impl.ob;

import android.content.Context;

public class ab {
    private final Context context;
    private final a_2 id;
    private final boolean flag;
    private final int maxEvents;

    public ab(Context context, boolean flag, int maxEvents) {
        this.context = context;
        this.id = new a_2(context.getPackageName());
        this.flag = flag;
        this.maxEvents = maxEvents;
    }

    public Context c() {
        return context;
    }

    public a_2 b() {
        return id;
    }

    public boolean C() {
        return flag;
    }

    public int r() {
        return maxEvents;
    }

    /** The component's id: its app's package name. */
    public static class a_2 {
        private final String packageName;

        a_2(String packageName) {
            this.packageName = packageName;
        }

        public String b() {
            return packageName;
        }
    }
}
