/*
 * Keeps bitmaps for Volley's ImageLoader in an LRU cache keyed by URL and sized in kilobytes. The
 * untyped LruCache hooks cast their arguments and forward to the String/Bitmap versions.
 */
package com.fennonia.api;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

// Cache for Bitmaps that are recently downloaded from the server
public class BitmapLruCache extends LruCache implements ImageLoader.ImageCache
{
    public BitmapLruCache()
    {
        this(defaultCacheSize());
    }

    public BitmapLruCache(int sizeInKiloBytes)
    {
        super(sizeInKiloBytes);
    }

    protected int sizeOfBitmap(String key, Bitmap value)
    {
        // Size in KB is bytes per row times rows, integer-divided by 1024. For example, 400 rows
        // of 1600 bytes give 625, and a bitmap under 1024 bytes counts as 0.
        return value.getRowBytes() * value.getHeight() / 1024;
    }

    @Override
    protected int sizeOf(Object key, Object value)
    {
        return sizeOfBitmap((String) key, (Bitmap) value);
    }

    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue)
    {
    }

    public static int defaultCacheSize()
    {
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // One eighth of the VM heap ceiling in KB; a 128 MB limit gives 131072 / 8 = 16384 KB.
        final int cacheSize = maxMemory / 8;
        return cacheSize;
    }

    @Override
    public Bitmap getBitmap(String url)
    {
        return (Bitmap) get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap)
    {
        put(url, bitmap);
    }

    @Override
    protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue)
    {
        entryRemoved(evicted, (String) key, (Bitmap) oldValue, (Bitmap) newValue);
    }
}
