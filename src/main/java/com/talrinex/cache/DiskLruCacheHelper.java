package com.talrinex.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Images kept in a DiskLruCache under the app's cache directory. An entry's key is the MD5 (32 hex
 * digits) of the image URL, and value 0 holds the image file's bytes.
 */
public class DiskLruCacheHelper implements Closeable {

    private final DiskLruCache mDiskLruCache;

    public DiskLruCacheHelper(Context context, String dirName, int appVersion, int valueCount, long maxSize) throws IOException {
        mDiskLruCache = DiskLruCache.open(new File(context.getCacheDir(), dirName), appVersion, valueCount, maxSize);
    }

    /** The cached image for this URL, or null when there is none. */
    public Bitmap get(String key) {
        try {
            DiskLruCache.Value value = mDiskLruCache.get(hashKey(key));
            return value == null ? null : BitmapFactory.decodeFile(value.getFile(0).getPath());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Stores the image for this URL as a JPEG; an entry being written at the moment is left alone. */
    public void put(String key, Bitmap bitmap) {
        try {
            DiskLruCache.Editor editor = mDiskLruCache.edit(hashKey(key));
            if (editor == null) {
                return;
            }
            try {
                try (FileOutputStream out = new FileOutputStream(editor.getFile(0))) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                editor.commit();
            } finally {
                editor.abortUnlessCommitted();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Closes the cache and its journal file. */
    @Override
    public void close() throws IOException {
        mDiskLruCache.close();
    }

    private static String hashKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
