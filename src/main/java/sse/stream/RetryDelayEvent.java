/*
 * An event the parser emits for a "retry" field whose value is all digits, carrying the parsed
 * delay in milliseconds.
 */
package sse.stream;

public final class RetryDelayEvent implements StreamEvent {

	public final long delayMillis;

	public RetryDelayEvent ( final long delayMillis ) {
		this.delayMillis = delayMillis;
	}

	@Override
	public boolean equals ( final Object o ) {
		if ( this == o ) {
			return true;
		}
		if ( o == null || getClass () != o.getClass () ) {
			return false;
		}
		final RetryDelayEvent that = (RetryDelayEvent) o;
		return this.delayMillis == that.delayMillis;
	}

	@Override
	public int hashCode () {
		// Keeps only the low 32 bits of the delay, so 4294967297 and 1 both hash to 1. Equal
		// delays still hash the same.
		return (int) this.delayMillis;
	}

	@Override
	public String toString () {
		// The printed label differs from the class name.
		final StringBuilder sb = new StringBuilder ( "SetRetryDelayEvent(" );
		sb.append ( this.delayMillis );
		sb.append ( ")" );
		return sb.toString ();
	}
}
