/*
 * Static stream and descriptor helpers for media I/O: closing without checked errors, widening an
 * int or long array held as Serializable, buffered stream copies, and thin pass-throughs to
 * MediaMetadataRetriever and android.system.Os. The methods share no state and need no call order,
 * and each copy allocates its own 8192-byte buffer.
 */
package media.io;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

public final class IoUtils {
    /**
     * A null argument is ignored. Runtime exceptions from close are rethrown, while checked
     * exceptions such as IOException are swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception unused) {
            }
        }
    }

    /**
     * An int[] yields a new widened copy, a long[] is returned as the same instance, and any other
     * type or null yields null. Example: int[]{1, 2} becomes long[]{1L, 2L}.
     */
    public static long[] toLongArray(Serializable serializable) {
        int i = 0;
        if (serializable instanceof int[]) {
            int[] iArr = (int[]) serializable;
            long[] jArr = new long[iArr.length];
            while (i < iArr.length) {
                jArr[i] = iArr[i];
                i++;
            }
            return jArr;
        } else if (serializable instanceof long[]) {
            return (long[]) serializable;
        } else {
            return null;
        }
    }

    /**
     * Loops until read returns -1, writing only the count actually read each time. Neither stream
     * is flushed or closed.
     */
    public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] bArr = new byte[8192];
        while (true) {
            int read = inputStream.read(bArr);
            if (read != -1) {
                outputStream.write(bArr, 0, read);
            } else {
                return;
            }
        }
    }

    /**
     * Copies exactly i bytes in chunks of at most 8192, and each read must fill its whole chunk.
     * For i = 10000 the reads ask for 8192 and then 1808, and any shorter read throws IOException.
     * Zero or negative i copies nothing.
     */
    public static void copyExactly(InputStream dataInput, OutputStream dataOutput, int i) throws IOException {
        byte[] bArr = new byte[8192];
        while (i > 0) {
            int min = Math.min(i, 8192);
            int read = dataInput.read(bArr, 0, min);
            if (read == min) {
                i -= read;
                dataOutput.write(bArr, 0, read);
            } else {
                throw new IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.");
            }
        }
    }

    public static final class MediaRetrieverHelper {
        public static void setDataSource(MediaMetadataRetriever retriever, MediaDataSource source) {
            retriever.setDataSource(source);
        }
    }

    public static final class FileDescriptorHelper {
        public static void close(FileDescriptor descriptor) throws ErrnoException {
            Os.close(descriptor);
        }

        public static FileDescriptor dup(FileDescriptor descriptor) throws ErrnoException {
            return Os.dup(descriptor);
        }

        public static long lseek(FileDescriptor descriptor, long offset, int whence) throws ErrnoException {
            return Os.lseek(descriptor, offset, whence);
        }
    }
}
