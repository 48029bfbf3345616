package app.glide.core;

import com.bumptech.glide.load.EncodeStrategy;

import xc.j;

public interface ResourceEncoder<T> extends Encoder<j<T>> {

  /**
   * Returns the encode strategy, which may depend on the given options.
   */
  EncodeStrategy getEncodeStrategy(Options options);
}
