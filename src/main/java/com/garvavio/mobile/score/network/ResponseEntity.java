package com.garvavio.mobile.score.network;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class ResponseEntity extends HttpEntityWrapper {
    private static final int BUFFER_SIZE = 2048;

    public ResponseEntity(HttpEntity entity) {
        super(entity);
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        if (outstream == null)
            throw new IllegalArgumentException("Output stream may not be null");
        // Copies in 2048-byte chunks until read returns -1. The input stream is closed here; the
        // caller must close the output stream.
        byte[] buffer = new byte[BUFFER_SIZE];
        InputStream is = getContent();
        try {
            int l;
            while ((l = is.read(buffer)) != -1) {
                outstream.write(buffer, 0, l);
            }
        } finally {
            is.close();
        }
    }

}
