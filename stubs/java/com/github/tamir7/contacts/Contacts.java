// Stand-in for tamir7 contacts: keeps the app context and hands out queries over the device's contacts.
package com.github.tamir7.contacts;

import android.content.Context;

public final class Contacts {
    private static Context sContext;

    private Contacts() {
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Query getQuery() {
        return new Query(sContext);
    }
}
