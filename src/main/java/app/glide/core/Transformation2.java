/*
 * Key that transforms a resource to a requested output width and height.
 */
package app.glide.core;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation2<T> extends Key {

  Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}
