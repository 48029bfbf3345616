/*
 * An immutable long identifier, with a shared ZERO value and a shared SecureRandom.
 */
package sse.stream;

import java.security.SecureRandom;

public final class SessionId extends TextComponents {

	public static final SessionId ZERO = new SessionId ( 0L );
	public static final SecureRandom random = new SecureRandom ();

	public final long id;

	public SessionId ( final long id ) {
		// TextComponents ignores the int it is given.
		super ( 0 );
		this.id = id;
	}

}
