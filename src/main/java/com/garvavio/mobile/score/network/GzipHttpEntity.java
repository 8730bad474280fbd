/*
 * Wraps another HTTP entity so that reading its content yields the gunzipped stream instead of the
 * compressed bytes.
 */
package com.garvavio.mobile.score.network;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class GzipHttpEntity extends ResponseEntity {

    public GzipHttpEntity(HttpEntity entity) {
        super(entity);
    }

    @Override
    public InputStream getContent() throws IOException, IllegalStateException {
        InputStream wrappedin = wrappedEntity.getContent();
        return new GZIPInputStream(wrappedin);
    }

    @Override
    public long getContentLength() {
        // The decompressed size is unknown in advance, so -1 is returned.
        return -1;
    }

    @Override
    public Header getContentEncoding() {
        // No encoding is reported because the stream from getContent is already decompressed.
        return null;
    }

}
