/*
 * Wraps a StreamException so that a stream failure can be passed along as a StreamEvent. Two
 * events are equal when Objects.equals holds for their exceptions, and the hash follows the same
 * value.
 */
package sse.stream;

import com.launchdarkly.eventsource.StreamException;

import java.util.Objects;

public final class FaultEvent implements StreamEvent {

	public final StreamException exception;

	public FaultEvent ( final StreamException exception ) {
		this.exception = exception;
	}

	@Override
	public boolean equals ( final Object o ) {
		if ( this == o ) {
			return true;
		}
		if ( o == null || getClass () != o.getClass () ) {
			return false;
		}
		final FaultEvent faultEvent = (FaultEvent) o;
		return Objects.equals ( this.exception, faultEvent.exception );
	}

	@Override
	public int hashCode () {
		return Objects.hash ( this.exception );
	}

	@Override
	public String toString () {
		final StringBuilder sb = new StringBuilder ( "FaultEvent(" );
		// The text comes from the exception's own toString, and a null exception prints as "null".
		sb.append ( this.exception );
		sb.append ( ")" );
		return sb.toString ();
	}
}
