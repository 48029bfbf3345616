package wj;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span that moves the baseline of the text it covers by {@link #baselineShift} pixels
 * (positive values move the text down), so that text of another size lines up with the
 * surrounding line. Read from JSON with the decorated string, where it is optional.
 */
public class BaselineAlignSpan extends MetricAffectingSpan {
    public int baselineShift;

    public BaselineAlignSpan() {
        this(0);
    }

    public BaselineAlignSpan(int baselineShift) {
        this.baselineShift = baselineShift;
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        textPaint.baselineShift += baselineShift;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.baselineShift += baselineShift;
    }
}
