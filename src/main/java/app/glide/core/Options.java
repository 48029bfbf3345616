/*
 * Holds option values keyed by Option2 and serves as a cache key built from them. Each entry is
 * hashed through its option's updater using the option's cached key bytes, and lookups fall back
 * to the option's default.
 */
package app.glide.core;

import java.security.MessageDigest;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
  public final CachedHashCodeArrayMap<Option2<?>, Object> values = new CachedHashCodeArrayMap<>();

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      Option2<?> key = (Option2) values.keyAt(i);
      Object value = values.valueAt(i);

      @SuppressWarnings("unchecked")
      Option2.CacheKeyUpdater<Object> updater = (Option2.CacheKeyUpdater<Object>) key.updater;
      // Encodes the key string once and stores it on the shared option, so later digests reuse the
      // bytes.
      if (key.keyBytes == null) {
        key.keyBytes = key.key.getBytes(CHARSET);
      }
      updater.update(key.keyBytes, value, messageDigest);
    }
  }

  @SuppressWarnings("unchecked")
  public <T> T get(Option2<T> option) {
    // Checks containsKey instead of testing get for null, so a stored null is returned rather than
    // the default.
    return values.containsKey(option) ? (T) values.get(option) : option.value;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" +
        "values=" + values +
        '}';
  }
}
