/*
 * Contract for keys that feed themselves into a MessageDigest and must define equals and hashCode.
 */
package app.glide.core;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {

  Charset CHARSET = Charset.forName("UTF-8");

  void updateDiskCacheKey(MessageDigest messageDigest);

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
