// Stand-in for the app's native key library: it hands back the key set that the stand-in server
// (stubs/server) makes at each start, from the system properties pet.key.1..3. No key is kept here.
package com.leo.afbaselibrary.utils;

import android.content.Context;

public class JniProvider {
    /** 1 = ticket text, 2 = the server's public key, 3 = the app's private key. */
    public static String getParam(Context context, int index) {
        return System.getProperty("pet.key." + index);
    }
}
