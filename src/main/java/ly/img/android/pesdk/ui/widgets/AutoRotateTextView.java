/*
 * Deprecated text view that draws its text rotated by 90 degrees, then puts back the bounds it had
 * before the draw.
 */
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

@Deprecated
public class AutoRotateTextView extends AppCompatTextView {

    public AutoRotateTextView(Context context) {
        super(context);
    }

    public AutoRotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRotateTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only this constructor turns on multi-line text; the other two keep the defaults.
        setMaxLines(10000);
        setSingleLine(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int t = getTop();
        int l = getLeft();
        int r = getRight();
        int b = getBottom();

        canvas.save();

        Matrix matrix = new Matrix();
        // Both pivot coordinates use the canvas height, so the turn happens about a point on the
        // diagonal near the top left.
        matrix.setRotate(90, canvas.getHeight() / 2, canvas.getHeight() / 2);
        canvas.setMatrix(matrix);

        super.onDraw(canvas);

        canvas.restore();

        // Resets the bounds read before drawing so the rotation does not leave the view's layout
        // position changed.
        setTop(t);
        setLeft(l);
        setRight(r);
        setBottom(b);
    }

}
