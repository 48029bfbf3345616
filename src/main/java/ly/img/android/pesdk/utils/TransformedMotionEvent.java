// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils;

import ly.img.android.pesdk.backend.model.chunk.Recyclable;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * A touch event whose pointer positions are mapped by a transformation (for example from the
 * screen into the image). Every change of the pointers (a pointer goes down or up) is a
 * checkpoint: the differences of obtainTransformDifference are measured from the positions at the
 * last checkpoint. getScreenEvent gives the same event without the transformation.
 */
public class TransformedMotionEvent {

    /** Moves shorter than this many pixels between down and up still count as a click. */
    private static final float CLICK_TOLERANCE = 24f;
    /** Touches released within this time (ms) can be a click. */
    private static final long CLICK_DURATION = 300;

    // The positions at the last checkpoint, in screen coordinates; shared by all events of the
    // one touch stream the UI handles at a time.
    private static final float[][] checkpointPositions = new float[2][2];
    private static int checkpointPointerCount = 0;
    private static long downTime = 0;
    private static boolean movedTooFar = false;

    private final int action;
    private final int pointerCount;
    private final float[][] screenPositions;
    private final Matrix transformation = new Matrix();
    private final Matrix inverse = new Matrix();
    private float fixedCenterX = Float.NaN;
    private float fixedCenterY = Float.NaN;
    private TransformedMotionEvent screenEvent = null;

    private TransformedMotionEvent(MotionEvent event, Matrix transformation) {
        action = event.getActionMasked();
        pointerCount = Math.min(event.getPointerCount(), 2);
        screenPositions = new float[pointerCount][2];
        // A pointer that goes up is still in the event but no longer counts.
        int upIndex = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int index = 0;
        for (int i = 0; i < event.getPointerCount() && index < pointerCount; i++) {
            if (i == upIndex && event.getPointerCount() > 1) continue;
            screenPositions[index][0] = event.getX(i);
            screenPositions[index][1] = event.getY(i);
            index++;
        }
        for (; index < pointerCount; index++) {
            screenPositions[index][0] = screenPositions[0][0];
            screenPositions[index][1] = screenPositions[0][1];
        }
        if (transformation != null) {
            this.transformation.set(transformation);
        }
        this.transformation.invert(inverse);

        if (isCheckpoint()) {
            if (action == MotionEvent.ACTION_DOWN) {
                downTime = SystemClock.uptimeMillis();
                movedTooFar = false;
            }
            checkpointPointerCount = pointerCount;
            for (int i = 0; i < pointerCount; i++) {
                checkpointPositions[i][0] = screenPositions[i][0];
                checkpointPositions[i][1] = screenPositions[i][1];
            }
        } else if (pointerCount > 0) {
            float dx = screenPositions[0][0] - checkpointPositions[0][0];
            float dy = screenPositions[0][1] - checkpointPositions[0][1];
            if (Math.hypot(dx, dy) > CLICK_TOLERANCE || pointerCount > 1) {
                movedTooFar = true;
            }
        }
    }

    /** The event in screen coordinates. */
    public static TransformedMotionEvent obtain(MotionEvent event) {
        return new TransformedMotionEvent(event, null);
    }

    /** The event with its positions mapped by [transformation]. */
    public static TransformedMotionEvent obtain(MotionEvent event, Matrix transformation) {
        return new TransformedMotionEvent(event, transformation);
    }

    /** A pointer went down or up, so the differences start again from here. */
    public boolean isCheckpoint() {
        return action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP;
    }

    /** The last pointer went up (or the touch was cancelled). */
    public boolean isRelease() {
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
    }

    /** The touch ended as a short tap without moving. */
    public boolean hasClicked() {
        return action == MotionEvent.ACTION_UP && !movedTooFar
                && SystemClock.uptimeMillis() - downTime < CLICK_DURATION;
    }

    public int getPointerCount() {
        return pointerCount;
    }

    /** The position of pointer [index], mapped by the transformation. */
    public float[] getPosition(int index) {
        float[] point = new float[]{screenPositions[index][0], screenPositions[index][1]};
        transformation.mapPoints(point);
        return point;
    }

    /**
     * True if pointer [index] lies inside [rect], a rectangle that [matrix] maps into this event's
     * coordinates (for example a sprite drawn with that matrix).
     */
    public boolean isPositionHitting(int index, android.graphics.RectF rect, Matrix matrix) {
        float[] point = getPosition(index);
        if (matrix != null) {
            Matrix inverted = new Matrix();
            if (!matrix.invert(inverted)) {
                return false;
            }
            inverted.mapPoints(point);
        }
        return rect.contains(point[0], point[1]);
    }

    /** The same event without the transformation. */
    public TransformedMotionEvent getScreenEvent() {
        if (screenEvent == null) {
            screenEvent = new TransformedMotionEvent(this);
        }
        return screenEvent;
    }

    private TransformedMotionEvent(TransformedMotionEvent source) {
        action = source.action;
        pointerCount = source.pointerCount;
        screenPositions = source.screenPositions;
        fixedCenterX = source.fixedCenterX;
        fixedCenterY = source.fixedCenterY;
        screenEvent = this;
    }

    /**
     * Scale and rotation are measured around this point (in the coordinates of this event)
     * instead of the center of the pointers.
     */
    public void setFixedCenterPoint(float x, float y) {
        float[] point = new float[]{x, y};
        inverse.mapPoints(point);
        fixedCenterX = point[0];
        fixedCenterY = point[1];
    }

    /**
     * The move, scale and rotation of the pointers since the last checkpoint, in the coordinates
     * of this event.
     */
    public TransformDiff obtainTransformDifference() {
        TransformDiff diff = new TransformDiff();
        if (pointerCount == 0 || checkpointPointerCount == 0) {
            return diff;
        }
        float[] start = center(checkpointPositions, checkpointPointerCount);
        float[] now = center(screenPositions, pointerCount);
        transformation.mapPoints(start);
        transformation.mapPoints(now);
        diff.xDiff = now[0] - start[0];
        diff.yDiff = now[1] - start[1];
        diff.startX = start[0];
        diff.startY = start[1];
        diff.endX = now[0];
        diff.endY = now[1];

        boolean fixedCenter = !Float.isNaN(fixedCenterX);
        if (pointerCount > 1 && checkpointPointerCount > 1) {
            float startDistance = distance(checkpointPositions[0], checkpointPositions[1]);
            float nowDistance = distance(screenPositions[0], screenPositions[1]);
            diff.scale = startDistance > 0 ? nowDistance / startDistance : 1f;
            diff.distance = nowDistance;
            diff.angleDiff = angle(screenPositions[0], screenPositions[1]) - angle(checkpointPositions[0], checkpointPositions[1]);
        } else if (fixedCenter) {
            // One pointer around a fixed center: scale and rotate by its distance and angle to it.
            float[] centerPoint = new float[]{fixedCenterX, fixedCenterY};
            float startDistance = distance(centerPoint, checkpointPositions[0]);
            float nowDistance = distance(centerPoint, screenPositions[0]);
            diff.scale = startDistance > 0 ? nowDistance / startDistance : 1f;
            diff.distance = nowDistance;
            diff.angleDiff = angle(centerPoint, screenPositions[0]) - angle(centerPoint, checkpointPositions[0]);
        }
        return diff;
    }

    private static float[] center(float[][] positions, int count) {
        if (count > 1) {
            return new float[]{(positions[0][0] + positions[1][0]) / 2f, (positions[0][1] + positions[1][1]) / 2f};
        }
        return new float[]{positions[0][0], positions[0][1]};
    }

    private static float distance(float[] a, float[] b) {
        return (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
    }

    private static float angle(float[] a, float[] b) {
        return (float) Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
    }

    /** Drops the references of this event; it must not be used afterwards. */
    public void recycle() {
        screenEvent = null;
    }

    /** The move (xDiff, yDiff), the scale factor and the rotation in degrees of a gesture. */
    public static class TransformDiff implements Recyclable {
        public float xDiff = 0f;
        public float yDiff = 0f;
        public float scale = 1f;
        public float angleDiff = 0f;
        /** The current distance between the two pointers, or of the pointer to the fixed center (0 without). */
        public float distance = 0f;
        /** The gesture center at the checkpoint and now. */
        public float startX = 0f;
        public float startY = 0f;
        public float endX = 0f;
        public float endY = 0f;

        private Recyclable alsoRecyclable = null;

        @Override
        public Recyclable getAlsoRecyclable() {
            return alsoRecyclable;
        }

        @Override
        public void replaceAlsoRecyclable(Recyclable recyclable) {
            alsoRecyclable = recyclable;
        }

        /** Nothing is pooled, so the difference is only released to the garbage collector; the chain behind it is recycled. */
        @Override
        public void recycle() {
            xDiff = 0f;
            yDiff = 0f;
            scale = 1f;
            angleDiff = 0f;
            distance = 0f;
            Recyclable next = alsoRecyclable;
            alsoRecyclable = null;
            if (next != null) {
                next.recycle();
            }
        }
    }
}
