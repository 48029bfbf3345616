/*
 * Holds one candidate partial encoding as an immutable value: the segment chain written so far,
 * the current mode, the number of bytes in an open byte run and the total bit cost. Each
 * transition returns a new state built on the old chain, so candidates can share a prefix. Entries
 * in SWITCH_COSTS keep the bit width in the upper 16 bits and the code in the lower 16.
 */
package app.barcode;


public final class EncodingState {
    public static final EncodingState INITIAL_STATE;
    public final Segment stream;
    public final int mode;
    public final int bytes;
    public final int bits;
    
    public EncodingState(final Segment prev, final int mode, final int n, final int b) {
        this.stream = prev;
        this.mode = mode;
        this.bytes = n;
        this.bits = b;
    }
    
    /**
     * Adds the byte at pos to the open run, first leaving mode 4 or 2 for mode 0. The costs follow
     * ByteSegment's headers: the 1st and 32nd bytes cost 18 bits (5 + 5 + 8), and the 63rd costs 9
     * because two 5-bit lengths become one 16-bit field. Every other byte costs 8.
     */
    public EncodingState advance(final int pos) {
        int b = this.bits;
        int cc = this.mode;
        Segment prefix = this.stream;
        if (cc == 4 || cc == 2) {
            final int packed = EncodingTables.SWITCH_COSTS[cc][0];
            final int cost = packed >> 16;
            final int value = packed & 0xFFFF;
            prefix = new ValueSegment(prefix, value, cost);
            b += cost;
            cc = 0;
        }
        final int cost = (this.bytes == 0 || this.bytes == 31) ? 18 : ((this.bytes == 62) ? 9 : 8);
        final EncodingState st = new EncodingState(prefix, cc, this.bytes + 1, b + cost);
        // A run is closed at 2078 bytes, so the next byte opens a new run.
        if (st.bytes == 2078) {
            return st.terminate(pos + 1);
        }
        return st;
    }
    
    /**
     * pos is one past the run's last byte, so the run starts at pos - bytes. With no open run, the
     * same state is returned.
     */
    public EncodingState terminate(final int pos) {
        if (this.bytes == 0) {
            return this;
        }
        return new EncodingState(new ByteSegment(this.stream, pos - this.bytes, this.bytes), this.mode, 0, this.bits);
    }
    
    /**
     * Returns true when other costs at least as many bits as this state plus the cost of switching
     * from this mode to other's mode. If other has an open run and this state has none or a longer
     * one, other must cost 10 bits more than that.
     */
    public boolean isWithinBudget(final EncodingState other) {
        final int cost = EncodingTables.SWITCH_COSTS[this.mode][other.mode] >> 16;
        final int count = this.bits + cost;
        if (other.bytes > 0 && (this.bytes == 0 || this.bytes > other.bytes)) {
            return other.bits >= count + 10;
        }
        return other.bits >= count;
    }
    
    /**
     * bytes is reset to 0 without writing a ByteSegment, so an open run must be closed with
     * terminate first or its bytes are lost.
     */
    public EncodingState switchMode(final int nmode, final int value) {
        int count = this.bits;
        Segment prefix = this.stream;
        if (nmode != this.mode) {
            final int packed = EncodingTables.SWITCH_COSTS[this.mode][nmode];
            final int cost = packed >> 16;
            final int entry = packed & 0xFFFF;
            prefix = new ValueSegment(prefix, entry, cost);
            count += cost;
        }
        // Values are 4 bits wide in mode 2 and 5 bits in every other mode.
        final int width = (nmode == 2) ? 4 : 5;
        prefix = new ValueSegment(prefix, value, width);
        return new EncodingState(prefix, nmode, 0, count + width);
    }
    
    /**
     * Emits a one-character shift and stays in the current mode: first the MODE_CODES entry in the
     * current mode's width, then a 5-bit value. Any open run is dropped here as well.
     */
    public EncodingState addEscape(final int targetMode, final int value) {
        final int cost = (this.mode == 2) ? 4 : 5;
        Segment prefix = new ValueSegment(this.stream, EncodingTables.MODE_CODES[this.mode][targetMode], cost);
        prefix = new ValueSegment(prefix, value, 5);
        return new EncodingState(prefix, this.mode, 0, this.bits + cost + 5);
    }
    
    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", EncodingTables.MODE_NAMES[this.mode], this.bits, this.bytes);
    }
    
    static {
        INITIAL_STATE = new EncodingState(Segment.EMPTY_SEGMENT, 0, 0, 0);
    }
}
