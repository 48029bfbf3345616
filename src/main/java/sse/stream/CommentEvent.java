/*
 * An event carrying the text after the colon on a line whose field name is empty. Equality and
 * hash use only that text, and null is allowed.
 */
package sse.stream;

import java.util.Objects;

public final class CommentEvent implements StreamEvent {

	public final String comment;

	public CommentEvent ( String comment ) {
		this.comment = comment;
	}

	@Override
	public boolean equals ( final Object o ) {
		if ( this == o ) {
			return true;
		}
		if ( o == null || getClass () != o.getClass () ) {
			return false;
		}
		final CommentEvent that = (CommentEvent) o;
		return Objects.equals ( this.comment, that.comment );
	}

	@Override
	public int hashCode () {
		return Objects.hash ( this.comment );
	}

	@Override
	public String toString () {
		final StringBuilder sb = new StringBuilder ( "CommentEvent(" );
		// A null comment prints as "CommentEvent(null)".
		sb.append ( this.comment );
		sb.append ( ")" );
		return sb.toString ();
	}
}
