package com.garvavio.mobile.score.network;

import d.a.a.d_2;
import d.a.a.k_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Wraps another entity and gunzips its content.
 */
public class GzipHttpEntity extends ResponseEntity {

    public GzipHttpEntity(k_2 entity) {
        super(entity);
    }

    /**
     * Each call wraps a fresh stream from wrappedEntity in a new GZIPInputStream.
     */
    @Override
    public InputStream getContent() throws IOException, IllegalStateException {
        InputStream wrappedin = wrappedEntity.getContent();
        return new GZIPInputStream(wrappedin);
    }

    /**
     * Always -1, whatever the wrapped entity reports.
     */
    @Override
    public long getContentLength() {
        return -1;
    }

    @Override
    public d_2 getContentEncoding() {
        return null;
    }

}
