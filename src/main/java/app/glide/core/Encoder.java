/*
 * Contract for writing data into a file under given options, returning a boolean.
 */
package app.glide.core;

import java.io.File;

public interface Encoder<T> {

  boolean encode(T data, File file, Options options);
}
