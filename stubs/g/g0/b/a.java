package g.g0.b;

import android.util.Log;

/**
 * Stand-in for a shrunk helper of a library that can't be had (its name tells no more): the web
 * tab hands it each page URL it loads, and it logs the URL.
 */
public class a {

    public static void b(Object url) {
        Log.i("PageLoad", String.valueOf(url));
    }
}
