/*
 * Writes one run of bytes from a shared buffer as length-prefixed blocks, chained after a previous
 * Segment.
 */
package app.barcode;

import segment.Segment;
import app.barcode.matrix.BitArray;

public final class ByteSegment extends Segment {
    public final short offset;
    public final short count;
    
    public ByteSegment(final Segment prev, final int o, final int c) {
        super(prev);
        this.offset = (short)o;
        this.count = (short)c;
    }
    
    @Override
    public void writeBytes(final BitArray bits, final byte[] buffer) {
        int written = 0;
        while (written < this.count) {
            // Each header is the 5-bit code 31 followed by a length. Runs of up to 62 bytes use a
            // 5-bit length for each block of at most 31 bytes, so 40 bytes get headers of 31 and
            // 9. Longer runs use a single 16-bit field holding count - 31.
            if (written == 0 || (written == 31 && this.count <= 62)) {
                bits.appendBits(31, 5);
                if (this.count > 62) {
                    bits.appendBits(this.count - 31, 16);
                }
                else if (written == 0) {
                    bits.appendBits(Math.min((int)this.count, 31), 5);
                }
                else {
                    bits.appendBits(this.count - 31, 5);
                }
            }
            bits.appendBits((int)buffer[this.offset + written], 8);
            ++written;
        }
    }
    
    @Override
    public String toString() {
        // Shows an inclusive buffer range, so offset 4 with count 3 prints <4::6>.
        return "<" + this.offset + "::" + (this.offset + this.count - 1) + '>';
    }
}
