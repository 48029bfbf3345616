package sse.stream;

import app.collect.DialogUtils;

import com.launchdarkly.eventsource.StreamClosedByServerException;
import com.launchdarkly.eventsource.StreamIOException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.regex.Pattern;

/**
 * Incremental Server-Sent Events parser. State such as the current field, the data buffer and the
 * event type persists across chunks until an empty line dispatches or resets the event.
 */
public final class EventStreamParser {

	public static final Pattern DIGITS_PATTERN = Pattern.compile ( "^[\\d]+$" );

	public final LineReader reader;

	/**
	 * True when the last readChunk ended at a line terminator, so the next chunk starts a new
	 * line.
	 */
	public boolean pendingCarriageReturn;

	public byte[]                      buffer;
	public int                         lineStart;
	public int                         lineLength;
	/**
	 * Length of the current line summed across chunks. Zero together with a line end means an
	 * empty line, which ends an event.
	 */
	public int                         dataLength;
	public ByteArrayOutputStream extraBuffer;
	public ByteArrayOutputStream dataBuffer;
	public String                currentField;
	public boolean               hasData;
	public boolean               needsNewline;
	public boolean               skipping;
	public boolean               skipLine;
	public String                eventType;
	/**
	 * Not cleared by resetEvent, so the last id carries over to every later event.
	 */
	public String                lastEventId;
	public final URI  uri;
	public final DialogUtils logger;

	public EventStreamParser ( final InputStream input, final URI origin, final int chunkSize, final DialogUtils logger ) {
		this.reader = new LineReader ( input, chunkSize );
		this.uri = origin;
		this.logger = logger;

		//noinspection UnstableApiUsage,MagicNumber
		this.dataBuffer = new ByteArrayOutputStream ( 1_000 );
	}

	/**
	 * Reads up to one line terminator (CR, LF or CRLF). If the buffer fills first, it returns the
	 * partial line with pendingCarriageReturn false.
	 */
	public final void readChunk () throws IOException, StreamClosedByServerException {
		final boolean prevWasPendingCR = this.pendingCarriageReturn;

		final LineReader reader = this.reader;
		final byte[] buf = reader.buffer;
		boolean lineEnded = false;

		// move the unread bytes to the front of the buffer
		if ( reader.position > 0 && reader.count > reader.position ) {
			// Compacts the buffer. For example, count 10 and position 4 move 6 bytes to the front
			// and leave count at 6.
			System.arraycopy ( buf, reader.position, buf, 0, reader.count - reader.position );
		}
		reader.count -= reader.position;
		reader.lineEnd = 0;
		reader.lineStart = 0;
		reader.position = 0;

		while ( true ) {
			if ( reader.position < reader.count ) {
				if ( reader.lastCr ) {
					// a CR at the end of the previous chunk may be followed by an LF
					reader.lastCr = false;
					if ( buf[ reader.position ] == '\n' ) {
						reader.position++;
						reader.lineStart++;
					}
				}
				while ( reader.position < reader.count
					&& buf[ reader.position ] != '\n' && buf[ reader.position ] != '\r' ) {
					reader.position++;
				}
				reader.lineEnd = reader.position;
				if ( reader.position != reader.count ) {
					final int next = reader.position + 1;
					reader.position = next;
					if ( buf[ next - 1 ] == '\r' ) {
						if ( next == reader.count ) {
							// A CR as the last buffered byte may be half of a CRLF, so lastCr lets
							// the next chunk skip a leading LF.
							reader.lastCr = true;
						}
						else if ( buf[ next ] == '\n' ) {
							reader.position = next + 1;
						}
					}
					lineEnded = true;
					break;
				}
			}
			// A full buffer with no terminator is returned as a partial line, so long lines are
			// handled piece by piece.
			if ( reader.count == buf.length ) {
				break;
			}
			// Blocks until the input yields bytes or EOF.
			final int read = reader.input.read ( buf, reader.count, buf.length - reader.count );
			if ( read < 0 ) {
				reader.eof = true;
				break;
			}
			reader.count += read;
		}

		this.pendingCarriageReturn = lineEnded;

		this.buffer = buf;
		this.lineStart = reader.lineStart;
		this.lineLength = reader.lineEnd - reader.lineStart;

		// EOF with no pending bytes ends the stream. A final unterminated non-empty line is still
		// returned first.
		if ( this.lineLength == 0 && reader.eof ) {
			throw new StreamClosedByServerException ();
		}

		// A new line restarts the length. A continuation of a partial line adds to it.
		if ( prevWasPendingCR ) {
			this.dataLength = this.lineLength;
		}
		else {
			this.dataLength += this.lineLength;
		}
	}

	/*
		Returns the next event, if any, from the stream. This blocks until one is available,
	 	or until	the input stream hits EOF or throws an exception.
	 */
	public final StreamEvent readEvent () {
		try {
			//noinspection ConstantConditions
			while ( true ) {
				try {
					this.readChunk ();
				} catch ( IOException e ) {
					throw new StreamIOException ( e );
				}

				// While skipping, lines are dropped until an empty line ends the event.
				if ( this.skipping ) {
					if ( this.pendingCarriageReturn ) {
						if ( this.dataLength == 0 ) {
							this.skipping = false;
							this.resetEvent ();
						}
					}
				}
				else if ( this.skipLine ) {
					// skipped only partial line, so now we're ready for the next one
					this.skipLine = !this.pendingCarriageReturn;
				}
				else if ( this.pendingCarriageReturn && this.dataLength == 0 ) {
					// An empty line with no data field dispatches nothing.
					if ( !this.hasData ) {
						// it was a comment, heartbeat, or unrecognized field
						this.resetEvent ();
					}
					else {
						String data = null;
						try {
							data = this.dataBuffer.toString ( Encodings.UTF_8.name () );
						} catch ( UnsupportedEncodingException e ) {
							// data stays null
						}
						final MessageEvent event = new MessageEvent (
							this.eventType, data, this.lastEventId, this.uri
						);
						// The event is built before the reset, because the reset clears eventType
						// and the data buffer.
						this.resetEvent ();
						return event;
					}
				}
				else {
					// fall through to this if we didn't start a new line
					if ( this.currentField == null ) {
						// we're just starting a new field
						int colonPos = 0;
						while ( colonPos < this.lineLength && this.buffer[ this.lineStart + colonPos ] != ':' ) {
							colonPos++;
						}

						this.resetExtraBuffer ();
						// If we got the whole field name in one chunk (we did, unless the field name was
						// ridiculously long), and if we're not at the end of the line (either we found the
						// colon or we know the line isn't continuing), and if we're not already skipping
						// this event, then we have a complete field to act on.
						if ( colonPos != this.lineLength || this.pendingCarriageReturn ) {
							// colonPos 0 gives the empty name used for comments. A complete line
							// with no colon becomes a field name with an empty value.
							final String fieldName = colonPos == 0 ? "" :
								new String ( this.buffer, this.lineStart, colonPos, Encodings.UTF_8 );
							// skip the colon and one space after it, if there is one
							final int dataPos;
							if ( colonPos < this.lineLength ) {
								// For example, "data: hi" has colonPos 4 and dataPos 6, while
								// "data:hi" has dataPos 5; the value is "hi" in both.
								if ( colonPos + 1 < this.lineLength && this.buffer[ this.lineStart + ( colonPos + 1 ) ] == ' ' ) {
									dataPos = colonPos + 2;
								}
								else {
									dataPos = colonPos + 1;
								}
							}
							else {
								dataPos = colonPos;
							}
							this.lineStart = this.lineStart + dataPos;
							this.lineLength = this.lineLength - dataPos;
							this.currentField = fieldName;
						}

						// Still null only for a partial line with no colon yet; the rest of that
						// line is discarded.
						if ( this.currentField == null ) {
							// We won't be able to read the full field name from this chunk, and we'd have to
							// keep it around in another buffer just for that, so might as well just skip the
							// rest of this line.
							this.skipLine = !this.pendingCarriageReturn;
							continue;
						}
					}

					final String f = this.currentField;
					if ( f.equals ( "data" ) ) {
						// Consecutive data lines are joined with one LF between them and none
						// after the last.
						if ( this.needsNewline ) {
							this.dataBuffer.write ( 0x0a );
						}
						if ( this.lineLength != 0 ) {
							this.dataBuffer.write ( this.buffer, this.lineStart, this.lineLength );
						}
						// A partial chunk continues the same line, so no separator is added before
						// its next piece.
						this.needsNewline = this.pendingCarriageReturn;
						this.hasData = true;
						// Note that we never check for multi-byte characters that are split across chunk
						// boundaries.  We can rely on the String constructor to replace invalid UTF-8
						// sequences with the default replacement character.
						if ( this.pendingCarriageReturn ) {
							this.currentField = null;
						}
					}
					else {
						// This could be an unusually long line of an unknown type, or an unusually long or
						// assigned field name (we know about the field names we use internally, but not
						// necessarily field names used by extensions).
						if ( !this.pendingCarriageReturn ) {
							if ( this.extraBuffer == null ) {
								//noinspection MagicNumber,UnstableApiUsage
								this.extraBuffer = new ByteArrayOutputStream ( 1_000 );
							}
							this.extraBuffer.write ( this.buffer, this.lineStart, this.lineLength );
						}
						else {
							final String fn = this.currentField;
							this.currentField = null;

							final String data;
							if ( this.extraBuffer == null || this.extraBuffer.size () == 0 ) {
								if ( this.lineLength == 0 ) {
									data = "";
								}
								else {
									data = new String ( this.buffer, this.lineStart, this.lineLength, Encodings.UTF_8 );
								}
							}
							else {
								this.extraBuffer.write ( this.buffer, this.lineStart, this.lineLength );
								String allData = null;
								try {
									allData = this.extraBuffer.toString ( Encodings.UTF_8.name () );
								} catch ( UnsupportedEncodingException e ) {
									// data stays null
								}
								this.resetExtraBuffer ();
								data = allData;
							}
							StreamEvent event = null;
							switch ( fn ) {
								case "event":
									this.eventType = data;
									break;
								case "retry":
									// Only all-digit values count; "1500" gives 1500 ms and "15s"
									// is ignored. More than 19 digits overflow long, and parseLong
									// throws.
									if ( DIGITS_PATTERN.matcher ( data ).matches () ) {
										final long retryMs = Long.parseLong ( data );
										event = new RetryDelayEvent ( retryMs );
									}
									break;
								case "id":
									// An id containing NUL is ignored, and the previous id is
									// kept.
									if ( !data.contains ( "\0" ) ) {
										this.lastEventId = data;
									}
									break;
								case "":
									event = new CommentEvent ( data );
									break;
							}
							if ( event != null ) {
								return event;
							}
						}
					}
				}
			}
		} catch ( Throwable thrown ) {
			// checked stream exceptions leave this method undeclared
			throw sneakyThrow ( thrown );
		}
	}

	/**
	 * Clears per-event state but keeps lastEventId. The data buffer is reused unless it grew past
	 * 1000 bytes.
	 */
	public final void resetEvent () {
		this.hasData = false;
		this.needsNewline = false;
		this.eventType = null;
		this.currentField = null;
		this.resetExtraBuffer ();

		if ( this.dataBuffer.size () != 0 ) {
			//noinspection MagicNumber
			if ( this.dataBuffer.size () > 1_000 ) {
				// Replace the data buffer if it's gotten, say, 1000 bytes in size. Otherwise,
				// let's keep reusing the same buffer to avoid needless allocation.
				//noinspection MagicNumber,UnstableApiUsage
				this.dataBuffer = new ByteArrayOutputStream ( 1_000 );
			}
			else {
				this.dataBuffer.reset ();
			}
		}
	}

	/**
	 * Drops a buffer larger than 1000 bytes so a single long line does not keep its memory; a
	 * later line allocates a new one lazily.
	 */
	public final void resetExtraBuffer () {
		if ( this.extraBuffer != null ) {
			//noinspection MagicNumber
			if ( this.extraBuffer.size () > 1_000 ) {
				this.extraBuffer = null;
			}
			else {
				this.extraBuffer.reset ();
			}
		}
	}

	@SuppressWarnings ( "unchecked" )
	private static < T extends Throwable > RuntimeException sneakyThrow ( final Throwable thrown ) throws T {
		throw (T) thrown;
	}

	public final class StubInputStream extends InputStream {

		@Override
		public int read () {
			throw null;
		}

		@Override
		public final void close () {
			throw null;
		}
	}
}
