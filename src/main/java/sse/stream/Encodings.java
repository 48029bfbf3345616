/*
 * Holds the UTF-8 charset that the stream code uses to decode bytes into strings.
 */
package sse.stream;

import java.nio.charset.Charset;

public abstract class Encodings {

	public static final Charset UTF_8 = Charset.forName ( "UTF-8" );
}
