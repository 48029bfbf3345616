/*
 * Builds parts of a two-dimensional symbol from bits. drawFinderPattern marks concentric square
 * rings and corner marks in a ByteMatrix. encodeWords packs a bit array into fixed-width words,
 * passes them to a Galois-field encoder and flattens them back into exactly length bits. stuffBits
 * rewrites a bit stream so that no emitted word has its upper bits all ones or all zeros. The
 * three methods share no state.
 */
package app.barcode;

import app.barcode.galois.GaloisField;
import app.barcode.matrix.BitArray;
import app.barcode.matrix.ByteMatrix;
import app.delegate.ProviderHolder;

public final class BarcodeUtils {
    public static final int[] EMPTY;
    
    /**
     * Sets the outline of each square of half-width 0, 2, 4 … below r centred on (c, c), so r = 5
     * gives rings at 0, 2 and 4. The six cells after the loop mark the ring at half-width r, with
     * d = c - r: three cells at (d, d), two at (c + r, d) and one at (c + r, c + r - 1).
     */
    public static void drawFinderPattern(final ByteMatrix m, final int c, final int r) {
        for (int i = 0; i < r; i += 2) {
            final int min = c - i;
            final int max = c + i;
            for (int x = min; x <= max; ++x) {
                m.set(x, min);
                m.set(x, max);
                m.set(min, x);
                m.set(max, x);
            }
        }
        final int d = c - r;
        m.set(d, d);
        m.set(d + 1, d);
        m.set(d, d + 1);
        final int outCoord = c + r;
        m.set(outCoord, d);
        m.set(outCoord, d + 1);
        m.set(outCoord, outCoord - 1);
    }
    
    /**
     * Any bits past the last whole data word are dropped, since dataWords truncates. The encoder
     * is passed totalWords - dataWords as the number of words that follow the data in the same
     * array.
     */
    public static BitArray encodeWords(final BitArray data, final int length, final int wordSize) {
        final int dataWords = data.size / wordSize;
        GaloisField gf = null;
        switch (wordSize) {
            case 4: {
                gf = GaloisField.FIELD_4;
                break;
            }
            case 6: {
                gf = GaloisField.FIELD_6;
                break;
            }
            case 8: {
                gf = GaloisField.FIELD_8;
                break;
            }
            case 10: {
                gf = GaloisField.FIELD_10;
                break;
            }
            case 12: {
                gf = GaloisField.FIELD_12;
                break;
            }
            // Only the five word sizes that have a matching field are accepted, and any other size
            // fails before any bit is read.
            default: {
                throw new IllegalArgumentException("Unsupported word size " + wordSize);
            }
        }
        final ProviderHolder encoder = new ProviderHolder(gf);
        final int totalWords = length / wordSize;
        final int[] words = new int[totalWords];
        for (int total = data.size / wordSize, i = 0; i < total; ++i) {
            int word = 0;
            // Bits are read most significant first: with wordSize 4, the bits 1, 0, 1, 1 give the
            // word 0b1011 = 11.
            for (int k = 0; k < wordSize; ++k) {
                word |= (data.get(i * wordSize + k) ? (1 << wordSize - k - 1) : 0);
            }
            words[i] = word;
        }
        encoder.encode(words, totalWords - dataWords);
        // The leading zeros make the result exactly length bits: length 100 with wordSize 8 gives
        // 12 words, or 96 bits, behind 4 zeros.
        final int startPad = length % wordSize;
        final BitArray messageBits = new BitArray();
        messageBits.appendBits(0, startPad);
        for (int j = 0; j < totalWords; ++j) {
            messageBits.appendBits(words[j], wordSize);
        }
        return messageBits;
    }
    
    public static BitArray stuffBits(final BitArray bits, final int wordSize) {
        final BitArray out = new BitArray();
        final int n = bits.size;
        // mask covers every bit of a word except the lowest; for wordSize 6 it is 0b111110.
        final int mask = (1 << wordSize) - 2;
        int i = 0;
        while (i < n) {
            int word = 0;
            for (int j = 0; j < wordSize; ++j) {
                // Positions past the end read as ones, so a short final word is padded with ones.
                if (i + j >= n || bits.get(i + j)) {
                    word |= 1 << wordSize - 1 - j;
                }
            }
            // A stuffed word carries one data bit less, so the next word starts one bit earlier.
            if ((word & mask) == mask) {
                // When the upper bits are all ones, the low bit is forced to 0: with wordSize 4,
                // the input 1111 emits 1110 and consumes only three bits.
                out.appendBits(word & mask, wordSize);
                --i;
            }
            else if ((word & mask) == 0x0) {
                // When the upper bits are all zeros, the low bit is forced to 1, so 0000 emits
                // 0001.
                out.appendBits(word | 0x1, wordSize);
                --i;
            }
            else {
                out.appendBits(word, wordSize);
            }
            i += wordSize;
        }
        return out;
    }
    
    static {
        EMPTY = new int[0];
    }
}
