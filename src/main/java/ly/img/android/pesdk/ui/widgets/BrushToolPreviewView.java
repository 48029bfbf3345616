/*
 * Shows a sample brush stroke so the user can see the current size, hardness and color. On every
 * size change the drawable area is inset by a padding, and a single zigzag stroke is rebuilt in
 * coordinates relative to that area, so the preview scales with the view. The setters only store
 * values; update() rebuilds the stroke and requests a redraw, and it should run after the first
 * size change so that the relative context exists.
 */
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ly.img.android.pesdk.backend.brush.drawer.PaintChunkDrawer;
import ly.img.android.pesdk.backend.brush.models.Brush;
import ly.img.android.pesdk.backend.brush.models.PaintChunk;
import ly.img.android.pesdk.backend.brush.models.Painting;
import ly.img.android.pesdk.backend.model.chunk.RectRecycler;
import ly.img.android.pesdk.utils.RelativeContext;

public class BrushToolPreviewView extends RecyclerView {
    private RelativeContext relativeContext;
    private Painting painting;
    private double size = 3.5f / 70.0f;
    private int color = Color.WHITE;
    private float hardness = 1f;
    private PaintChunkDrawer drawer;

    public BrushToolPreviewView(Context context) {
        this(context, null);
    }

    public BrushToolPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrushToolPreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without this the ViewGroup skips onDraw, and the stroke would never appear.
        setWillNotDraw(false);

        painting = new Painting();
    }


    private void recreatePainting() {
        Brush brushPreview = new Brush(
                size,
                hardness,
                color
        );
        // Clearing first keeps a single stroke; otherwise each rebuild would add one more.
        painting.getPaintChunks().clear();

        PaintChunk paintChunkPreview = painting.startPaintChunk(brushPreview);
        // Points are relative to the padded area: a zigzag from bottom left to top right, touching
        // both edges.
        painting.addPoint(0f, 0f);
        painting.addPoint(0.25f, 1f);
        painting.addPoint(0.5f, 0f);
        painting.addPoint(1f, 1f);
        painting.finalizePaintChunk();

        drawer = new PaintChunkDrawer(paintChunkPreview, relativeContext);
        // A hardware layer with the drawer's paint lets the stroke be blended as one layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, drawer.getLayerPaint());
    }


    public RelativeContext getRelativeContext() {
        return relativeContext;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawer != null) {
            drawer.drawPath(canvas, 0);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Size is a fraction (0.05 by default), so the density term dominates; at density 2 this
        // is ceil(0.05 + 20) = 21 px.
        int padding = (int) Math.ceil(size + getResources().getDisplayMetrics().density * 10);
        relativeContext = new RelativeContext(RectRecycler.obtain(
                padding,
                padding,
                w - padding,
                h - padding
        ));

        recreatePainting();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public void setHardness(float hardness) {
        this.hardness = hardness;
    }

    public void update() {
        recreatePainting();
        postInvalidate();
    }
}
