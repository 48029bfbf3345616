/*
 * Named option with a default value and a hook that writes the option into a cache digest.
 * Identity rests only on the key string, so options with the same key but different defaults or
 * updaters compare equal.
 */
package app.glide.core;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option2<T> {

  public final T value;
  public final String key;
  public final CacheKeyUpdater<T> updater;
  /**
   * Filled lazily by Options with the UTF-8 bytes of key. It is volatile so that bytes set on one
   * thread are visible to others.
   */
  public volatile byte[] keyBytes;

  @SuppressWarnings("unchecked")
  public static <T> Option2<T> of(T value, String key) {
    // Options created here contribute nothing to the disk cache key.
    return new Option2<>(key, value, (CacheKeyUpdater<T>) EMPTY_UPDATER);
  }

  public Option2(String key, T value, CacheKeyUpdater<T> updater) {
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }

    this.key = key;
    this.value = value;
    this.updater = updater;
  }

  public static final CacheKeyUpdater<Object> EMPTY_UPDATER =
      new CacheKeyUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
          // Do nothing.
        }
      };

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option2) {
      Option2<?> other = (Option2<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  public interface CacheKeyUpdater<T> {
    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }
}
