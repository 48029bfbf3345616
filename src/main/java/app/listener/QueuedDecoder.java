/*
 * Pool-based decoder base that hands out input buffers from a fixed set of ten and output buffers
 * from a set of two, and reuses them. Callers take one input buffer, fill it and queue it back
 * before taking another, then pull decoded output. That output comes only for queued inputs whose
 * time has been reached by the position set through setPositionUs. Subclasses supply decode,
 * isOutputReady and createOutputBuffer. dequeueOutputBuffer calls them in that order for each
 * input, and released output buffers return to the two-buffer pool.
 */
package app.listener;

import androidx.media3.common.C;

import androidx.media3.common.util.Assertions;

import decoding.DecoderInput;
import decoding.DecoderInputBufferBase;
import decoding.OutputBufferBase;

import java.util.ArrayDeque;

public abstract class QueuedDecoder implements DecoderInput {
    public final ArrayDeque<InputBuffer> availableInputBuffers = new ArrayDeque();
    public final ArrayDeque<OutputBufferBase> availableOutputBuffers;
    public InputBuffer currentInputBuffer;
    public long nextSequence;
    public long outputStartTimeUs;
    public long positionUs;
    public final ArrayDeque<InputBuffer> queuedInputBuffers;

    public static final class InputBuffer extends DecoderInputBufferBase implements Comparable {
        public long sequenceNumber;

        // End-of-stream buffers sort last; otherwise by time, then by queue order
        @Override
        public final int compareTo(Object obj) {
            InputBuffer inputBuffer = (InputBuffer) obj;
            if (getFlag(4) == inputBuffer.getFlag(4)) {
                // With equal flags, times 100 and 200 give -100 and so -1; equal times fall back
                // to queue order, so sequence 3 against 5 also gives -1.
                long j2 = this.timeUs - inputBuffer.timeUs;
                if (j2 == 0) {
                    j2 = this.sequenceNumber - inputBuffer.sequenceNumber;
                    if (j2 == 0) {
                        return 0;
                    }
                }
                if (j2 > 0) {
                    return 1;
                }
            } else if (getFlag(4)) {
                return 1;
            }
            return -1;
        }
    }

    public static final class OutputBuffer extends OutputBufferBase {
        // Points back to the decoder that owns this buffer's pool
        public DispatchingListener owner;

        @Override
        public final void release() {
            // The buffer returns to the pool of whichever decoder its owner's target refers to;
            // the constructor builds that owner with this decoder as an argument.
            QueuedDecoder decoder = (QueuedDecoder) this.owner.target;
            clear();
            decoder.availableOutputBuffers.add(this);
        }
    }

    public abstract ValueHolder createOutputBuffer();

    public abstract void decode(InputBuffer inputBuffer);

    public abstract boolean isOutputReady();

    public QueuedDecoder() {
        // Exactly ten input buffers exist; once all are out or queued, dequeueInputBuffer returns
        // null until some are recycled.
        for (int i = 0; i < 10; i++) {
            this.availableInputBuffers.add(new InputBuffer());
        }
        this.availableOutputBuffers = new ArrayDeque();
        // Two output buffers exist, so at most two decoded results can be held by callers before
        // dequeueOutputBuffer starts returning null.
        for (int i2 = 0; i2 < 2; i2++) {
            DispatchingListener listener = new DispatchingListener(0, this);
            OutputBuffer outputBuffer = new OutputBuffer();
            outputBuffer.owner = listener;
            this.availableOutputBuffers.add(outputBuffer);
        }
        this.queuedInputBuffers = new ArrayDeque();
        this.outputStartTimeUs = C.TIME_UNSET;
    }

    @Override
    public final void setPositionUs(long j) {
        this.positionUs = j;
    }

    @Override
    public final void setOutputStartTimeUs(long j) {
        this.outputStartTimeUs = j;
    }

    @Override
    public final Object dequeueInputBuffer() {
        // Enforces the call order: the previous input buffer must be queued back or flushed before
        // a new one is taken.
        Assertions.checkState(this.currentInputBuffer == null);
        if (this.availableInputBuffers.isEmpty()) {
            return null;
        }
        return this.currentInputBuffer = this.availableInputBuffers.pollFirst();
    }

    @Override
    public final void queueInputBuffer(DecoderInputBufferBase decoderInputBufferBase) {
        // Only the buffer most recently handed out may be queued; any other buffer fails this
        // check.
        Assertions.checkArgument(decoderInputBufferBase == this.currentInputBuffer);
        InputBuffer inputBuffer2 = (InputBuffer) decoderInputBufferBase;
        long j;
        // Example: with start time 1000, a buffer at 500 is recycled, but one at 1500, one without
        // a time (Long.MIN_VALUE), or one with flag 4 is kept.
        if (!inputBuffer2.getFlag(4)
                && (j = inputBuffer2.timeUs) != Long.MIN_VALUE
                && this.outputStartTimeUs != C.TIME_UNSET
                && j < this.outputStartTimeUs) {
            // Inputs before the output start time are recycled without decoding
            inputBuffer2.clear();
            this.availableInputBuffers.add(inputBuffer2);
        } else {
            // Sequence numbers rise 0, 1, 2 in queue order and break ties between equal times in
            // compareTo.
            inputBuffer2.sequenceNumber = this.nextSequence++;
            this.queuedInputBuffers.add(inputBuffer2);
        }
        this.currentInputBuffer = null;
    }

    @Override
    public void flush() {
        // The output start time is left as it was; output buffers already handed out stay with
        // callers until they are released.
        this.nextSequence = 0;
        this.positionUs = 0;
        while (!this.queuedInputBuffers.isEmpty()) {
            InputBuffer inputBuffer = this.queuedInputBuffers.poll();
            inputBuffer.clear();
            this.availableInputBuffers.add(inputBuffer);
        }
        InputBuffer inputBuffer2 = this.currentInputBuffer;
        if (inputBuffer2 != null) {
            inputBuffer2.clear();
            this.availableInputBuffers.add(inputBuffer2);
            this.currentInputBuffer = null;
        }
    }

    @Override
    public void release() {
    }

    @Override
    public OutputBufferBase dequeueOutputBuffer() {
        // With both output buffers in use nothing is decoded, and queued inputs wait until one is
        // released.
        if (this.availableOutputBuffers.isEmpty()) {
            return null;
        }
        while (!this.queuedInputBuffers.isEmpty()) {
            InputBuffer inputBuffer = this.queuedInputBuffers.peek();
            // Inputs are taken in queue order and stop at the first one ahead of the position:
            // with position 5000 and times 1000 then 6000, only the first is processed.
            if (inputBuffer.timeUs > this.positionUs) {
                break;
            }
            inputBuffer = this.queuedInputBuffers.poll();
            // A flag 4 input is not decoded; it yields an output buffer carrying only flag 4.
            if (inputBuffer.getFlag(4)) {
                OutputBufferBase outputBufferBase = this.availableOutputBuffers.pollFirst();
                outputBufferBase.addFlag(4);
                inputBuffer.clear();
                this.availableInputBuffers.add(inputBuffer);
                return outputBufferBase;
            }
            decode(inputBuffer);
            // When the subclass reports no output is ready, the input is still recycled and the
            // loop moves on to the next due input.
            if (isOutputReady()) {
                ValueHolder createOutputBuffer = createOutputBuffer();
                OutputBufferBase outputBufferBase2 = this.availableOutputBuffers.pollFirst();
                // The output gets the input's time both as its time and as its offset.
                outputBufferBase2.timeUs = inputBuffer.timeUs;
                outputBufferBase2.content = createOutputBuffer;
                outputBufferBase2.offsetUs = inputBuffer.timeUs;
                inputBuffer.clear();
                this.availableInputBuffers.add(inputBuffer);
                return outputBufferBase2;
            }
            inputBuffer.clear();
            this.availableInputBuffers.add(inputBuffer);
        }
        return null;
    }
}
