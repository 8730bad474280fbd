/*
 * Serializable holder that pairs a title and URL with raw byte data; all three fields are public
 * and mutable.
 */
package com.garvavio.mobile.score.network;

import java.io.Serializable;

public class DataRecord implements Serializable {

    public String title;
    public String url;
    public byte[] data;

    public DataRecord(String title, String url, byte[] data) {
        this.title = title;
        this.url = url;
        this.data = data;
    }
}
