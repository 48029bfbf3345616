/*
 * A stateless marker event: every instance equals every other instance and hashes to 0.
 */
package sse.stream;

public final class StartedEvent implements StreamEvent {

	@Override
	public boolean equals ( final Object o ) {
		return o instanceof StartedEvent;
	}

	@Override
	public int hashCode () {
		return 0;
	}

	@Override
	public String toString () {
		return "StartedEvent";
	}
}
