/*
 * Holds a close image and a recycler view, and reserves no observable slots. inflate inflates the
 * review sort bottom sheet layout and builds the SortSheetBinding subclass, looking up ic_close
 * and rv_contents by id.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

abstract public class ImageRecyclerBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public ImageRecyclerBinding(
            androidx.databinding.DataBindingComponent bindings,
            View root,
            AppCompatImageView imageView,
            RecyclerView recyclerView) {
        // Zero observable slots: this binding and its views watch no observable fields.
        super(bindings, root, 0);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    public final AppCompatImageView imageView;
    public final RecyclerView recyclerView;

    public static ImageRecyclerBinding inflate(android.view.LayoutInflater inflater) {
        View root = inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_review_sort_bottom_sheet, null, false);
        // Inflates without a parent. The two views are found by id here, so the subclass receives
        // them already resolved.
        return new SortSheetBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), root, (AppCompatImageView) root.findViewById(kr.zalnobex.me.idus.R.id.ic_close), (RecyclerView) root.findViewById(kr.zalnobex.me.idus.R.id.rv_contents));
    }

}
