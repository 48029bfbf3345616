package ly.img.android.pesdk.backend.brush.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.pesdk.backend.model.state.manager.Revertible;
import ly.img.android.pesdk.utils.CallSet;

/**
 * Represents a full model of a painting
 */
public class Painting implements Parcelable, Revertible {

    /**
     * This is the chunk that is currently receiving points, or null between strokes. It is always
     * also the last chunk added to paintChunks.
     */
    private PaintChunk currentChunk;

    private PaintingChunkList paintChunks = new PaintingChunkList();
    private CallbackHandler callbackHandler = new CallbackHandler();

    /**
     * Create a new empty painting
     */
    public Painting() {
    }

    public void addCallback(Callback callback) {
        callbackHandler.add(callback);
    }

    /**
     * Expects at least two elements, with x at index 0 and y at index 1.
     */
    public void addPoint(float[] point) {
        addPoint(point[0], point[1]);
    }

    /**
     * This will remove all Chunks and there for clear a Painting
     */
    public void clear() {
        // Every change to the list is made while holding its fair lock. Listeners are notified
        // only after the lock is released, so a callback can lock the list again without keeping
        // other threads waiting.
        paintChunks.lock();
        try {
            paintChunks.clear();
        } finally {
            paintChunks.unlock();
        }
        callbackHandler.paintingChunckListChanged(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Painting painting = (Painting) o;

        // Chunks are compared by identity, as done in PaintingChunkList.equals.
        return paintChunks != null ? paintChunks.equals(painting.paintChunks) : painting.paintChunks == null;
    }

    /**
     * Make the current painted Chunk as finalize
     * A Chunk which is not longer in draw/paint mode
     * can not add any more points.
     *
     * @return whenever if there was a paint chunk to be finalizes
     */
    public boolean finalizePaintChunk() {
        if (currentChunk != null) {
            currentChunk.finishChunk();
            currentChunk = null;
            return true;
        }
        return false;
    }

    public PaintingChunkList getPaintChunks() {
        return paintChunks;
    }

    @Override
    public int hashCode() {
        return paintChunks != null ? paintChunks.hashCode() : 0;
    }

    public void removeCallback(Callback callback) {
        callbackHandler.remove(callback);
    }

    /**
     * This remove the current painted Chunk, if it is not already finalized
     *
     * @return ture is it removed the a chunk, else if there was no or a finalized chunk avialable
     */
    public boolean removeUnfinishedChunk() {
        // Only a chunk that is still open is removed. A finished chunk stays in the list even if
        // it is still referenced as current.
        if (currentChunk != null && !currentChunk.isFinishedOrShouldBeFinished()) {
            paintChunks.lock();
            try {
                paintChunks.remove(currentChunk);
            } finally {
                paintChunks.unlock();
            }

            // Listeners receive the removed chunk before the reference is cleared. Each listener
            // is sent a destroy event followed by a has-changed event.
            callbackHandler.paintingChunkDestroy(this, currentChunk);
            currentChunk = null;
            return true;
        }
        return false;
    }

    /**
     * Start a new paint chunk.
     * A paint chunk can contain a sub painted part of this painting.
     * If there was one with startPaintChunk()
     * that has not been finalized by the function finalizePaintChunk().
     * Then the old chunk will be automatically finalized.
     * <p>
     * Now you can add one or more point to that painting chunk.
     *
     * @param backupBrush the brush setting that should be used for this chunk.
     * @return the painting chunk that has been started
     */
    public synchronized PaintChunk startPaintChunk(Brush backupBrush) {
        // Any stroke still open is closed first so that only one chunk is ever active.
        if (finalizePaintChunk()) {
            Log.w("BRUSH", "Warning: old PaintChuck not finalized");
        }
        currentChunk = new PaintChunk(backupBrush);
        paintChunks.lock();
        try {
            paintChunks.add(currentChunk);
        } finally {
            paintChunks.unlock();
        }
        callbackHandler.paintingChunkCreate(this, currentChunk);
        return currentChunk;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the chunks are written to the parcel. The current chunk and the callbacks are not,
        // so a restored painting has no open chunk.
        dest.writeList(paintChunks);
    }


    /**
     * Adds a point to the current painting chunk.
     * A painting chunk is a part of this painting
     *
     * @param x point to add
     * @param y point to add
     */
    public void addPoint(float x, float y) {
        // Adding points requires an open chunk, otherwise this throws.
        if (currentChunk == null) {
            throw new IllegalStateException("You need to call #startPaintChunk(Brush), before you can add Points");
        }
        currentChunk.addKeyPoint(x, y);
        callbackHandler.paintingHasChanged(this);
    }

    @Override
    public PaintingChunkList createSaveState() {
        // Makes a shallow copy while holding the source's lock. The chunk objects are shared with
        // the live list, not cloned.
        return new PaintingChunkList(paintChunks);
    }

    @Override
    public void revertState(Object state) {
        // The list object is replaced in place, so references handed out by getPaintChunks stay
        // valid after a revert.
        paintChunks.set((PaintingChunkList) state);
        callbackHandler.paintingChunckListChanged(this);
    }

    public static class PaintingChunkList extends ArrayList<PaintChunk> {
        public PaintingChunkList() {
        }

        public PaintingChunkList(PaintingChunkList paintingChunkList) {
            // Takes the source's lock before ArrayList copies it and releases it afterwards. If
            // the copy throws, the lock is never released.
            super(paintingChunkList.lock());
            paintingChunkList.unlock();
        }

        /**
         * The lock is fair, so threads acquire it in arrival order. It is reentrant, so lock() and
         * unlock() calls must be balanced on each thread.
         */
        private final Lock locked = new ReentrantLock(true);

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            PaintingChunkList chunkList = (PaintingChunkList) obj;
            // Both lists are locked, the other one first. Two threads comparing a and b in
            // opposite directions can therefore take the locks in opposite order.
            chunkList.lock();
            lock();

            if (chunkList == this) {
                chunkList.unlock();
                unlock();
                return true;
            } else if (chunkList.size() != size()) {
                chunkList.unlock();
                unlock();
                return false;
            }

            for (int i = 0; i < size(); i++) {
                // Chunks are compared by reference, so two lists are equal only if they hold the
                // same chunk objects in the same order.
                if (chunkList.get(i) != get(i)) {
                    chunkList.unlock();
                    unlock();
                    return false;
                }
            }

            chunkList.unlock();
            unlock();
            return true;
        }

        public PaintChunk last() {
            int s = size();
            // Returns null when the list is empty.
            return s > 0 ? get(s - 1) : null;
        }

        public PaintingChunkList lock() {
            locked.lock();
            return this;
        }

        public void set(PaintingChunkList paintChunks) {
            // Here this list is locked before the source. Passing the same list as both target and
            // source works only because the lock is reentrant, and in that case clear() would
            // empty both.
            this.lock();
            paintChunks.lock();
            try {
                this.clear();
                this.addAll(paintChunks);
            } finally {
                this.unlock();
                paintChunks.unlock();
            }
        }

        public PaintingChunkList unlock() {
            locked.unlock();
            return this;
        }
    }

    public interface Callback {
        void paintingChunkCreate(Painting painting, PaintChunk paintChunk);

        void paintingHasChanged(Painting painting);

        void paintingChunkDestroy(Painting painting, PaintChunk unfinishedChuck);

        void paintingChunkListChanged(Painting painting);
    }

    public static final class CallbackHandler extends CallSet<Callback> {

        private CallbackHandler() {
        }

        /**
         * Each dispatcher loops over the registered callbacks in the order that CallSet iterates
         * them.
         */
        private void paintingChunckListChanged(Painting painting) {
            for (Callback pc : this) {
                pc.paintingChunkListChanged(painting);
            }
        }

        private void paintingChunkCreate(Painting painting, PaintChunk paintChunk) {
            for (Callback pc : this) {
                pc.paintingChunkCreate(painting, paintChunk);
            }
        }

        private void paintingChunkDestroy(Painting painting, PaintChunk paintChunk) {
            for (Callback pc : this) {
                pc.paintingChunkDestroy(painting, paintChunk);
                pc.paintingHasChanged(painting);
            }
        }

        private void paintingHasChanged(Painting painting) {
            for (Callback pc : this) {
                pc.paintingHasChanged(painting);
            }
        }
    }

    public static final Creator<Painting> CREATOR = new Creator<Painting>() {
        @Override
        public Painting createFromParcel(Parcel source) {
            return new Painting(source);
        }

        @Override
        public Painting[] newArray(int size) {
            return new Painting[size];
        }
    };

    public Painting(Parcel in) {
        // Fills the list that was already created by its field initializer. The callback handler
        // starts out empty.
        in.readList(paintChunks, PaintChunk.class.getClassLoader());
    }
}
