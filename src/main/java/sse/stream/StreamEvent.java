/*
 * A marker interface that the stream event classes implement; it declares no methods.
 */
package sse.stream;

public interface StreamEvent {

}
