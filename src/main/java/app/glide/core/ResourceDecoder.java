/*
 * Contract for decoders: handles decides whether a source fits, and decode turns it into a
 * resource of the requested size.
 */
package app.glide.core;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder<T, Z> {

  boolean handles(T source, Options options) throws IOException;

  Resource<Z> decode(T source, int width, int height, Options options)
      throws IOException;
}
