package app.glide.core;

import android.content.Context;

import xc.j;

/**
 * Extends Key, so each transformation contributes to disk cache keys.
 */
public interface Transformation2<T> extends Key {

  j<T> transform(Context context, j<T> resource, int outWidth, int outHeight);
}
