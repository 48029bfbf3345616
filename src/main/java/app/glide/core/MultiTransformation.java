/*
 * Chains several transformations into one, feeding each result into the next and adding every
 * step's cache key in list order. Resources from earlier steps are recycled once a later step
 * replaces them, while the caller's input resource is never recycled here.
 */
package app.glide.core;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;

public final class MultiTransformation<T> implements Transformation2<T> {
  public final List<Transformation2<T>> transformations;

  @SafeVarargs
  public MultiTransformation(Transformation2<T>... transformations) {
    // An empty list would return the input untouched and add nothing to the key, so construction
    // rejects it.
    if (transformations.length == 0) {
      throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
    }
    this.transformations = Arrays.asList(transformations);
  }

  @Override
  public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
    Resource<T> previous = resource;
    for (Transformation2<T> transformation : transformations) {
      Resource<T> transformed = transformation.transform(context, previous, outWidth, outHeight);
      // Recycles the earlier result only when it is neither the original input nor what this step
      // returned. For example, a step that returns its input unchanged leaves that resource live.
      if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
        previous.recycle();
      }
      previous = transformed;
    }
    return previous;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    for (Transformation2<T> transformation : transformations) {
      transformation.updateDiskCacheKey(messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation<?> other = (MultiTransformation<?>) o;
      // List equality depends on order, so the same steps in a different order count as a
      // different transformation.
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}
