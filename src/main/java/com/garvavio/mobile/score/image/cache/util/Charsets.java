/*
 * Shared UTF-8 and US-ASCII Charset constants for this package's cache utilities.
 */
package com.garvavio.mobile.score.image.cache.util;

import java.nio.charset.Charset;

class Charsets {

    static final Charset UTF8 = Charset.forName("UTF-8");
    static final Charset ASCII = Charset.forName("US-ASCII");

}
