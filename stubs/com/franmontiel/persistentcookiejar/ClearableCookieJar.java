// Stand-in for PersistentCookieJar (com.franmontiel): the cookie jar type the app declares.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
}
