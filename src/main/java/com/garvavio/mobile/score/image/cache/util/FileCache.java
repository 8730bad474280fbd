/*
 * Stores byte arrays as one file per key in a single folder, naming each file by HashUtils.digest
 * of the key's bytes. get touches the file's modification time so reads count as use, and put
 * writes through a temporary file and then trims the folder by that time, oldest first. Both
 * methods are synchronized on the instance, which orders only callers sharing the same FileCache
 * object.
 */
package com.garvavio.mobile.score.image.cache.util;

import android.content.Context;

import com.garvavio.mobile.score.image.digest.HashUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Raw bytes in files under the app's cache folder, one file per key. When the folder grows past
 * its limit the least recently used files are deleted.
 */
public class FileCache {

    private final File dir;
    private final long maxSize;

    FileCache(File dir, long maxSize) {
        this.dir = dir;
        this.maxSize = maxSize;
        dir.mkdirs();
    }

    public static FileCache open(Context context, int maxSize) {
        return new FileCache(new File(context.getCacheDir(), "gif"), maxSize);
    }

    private File fileFor(String key) {
        String name;
        try {
            name = HashUtils.digest(key.getBytes(Charsets.UTF8));
        } catch (Exception e) {
            // If hashing throws, the name falls back to the key's hashCode, so two keys with the
            // same hashCode share one file.
            name = String.valueOf(key.hashCode());
        }
        return new File(dir, name);
    }

    public synchronized byte[] get(String key) {
        File file = fileFor(key);
        if (!file.isFile())
            return null;
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0)
                off += n;
            // A read that ends short of the file's recorded length returns null rather than
            // partial data.
            if (off < data.length)
                return null;
        } catch (IOException e) {
            return null;
        }
        // Touching the modification time marks this entry as recently used, which trim relies on
        // to delete it last.
        file.setLastModified(System.currentTimeMillis());
        return data;
    }

    public synchronized void put(String key, byte[] data) {
        if (data == null)
            return;
        File file = fileFor(key);
        // Writing to the name plus ".tmp" first keeps a half-written file from appearing under the
        // real name; the rename then puts the complete file in place, and a failed rename drops
        // the new data.
        File tmp = new File(dir, file.getName() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(data);
        } catch (IOException e) {
            tmp.delete();
            return;
        }
        if (!tmp.renameTo(file))
            tmp.delete();
        trim();
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        long total = 0;
        for (File f : files)
            total += f.length();
        if (total <= maxSize)
            return;
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // Oldest files go first until the total fits: with a limit of 100 and files of 40
        // (oldest), 50 and 30 bytes, the total 120 drops to 80 after one delete. A newly put file
        // larger than the limit is itself deleted once everything older is gone.
        for (File f : files) {
            if (total <= maxSize)
                break;
            total -= f.length();
            f.delete();
        }
    }
}
