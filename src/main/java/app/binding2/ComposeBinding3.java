/*
 * Abstract data binding that pairs a ComposeView with a nested ToolbarBinding4 header and a
 * divider view, and declares the DralaZaDetailViewModel setter. inflate lets DataBindingUtil pick
 * the concrete binding class for activity_viral_product_detail from its layout id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dralaza.DralaZaDetailViewModel;
import kr.zalnobex.me.idus.R;

public abstract class ComposeBinding3  extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;


    public final View divider;


    public final ComposeView composeView;


    public final ToolbarBinding4 header;

    public  DralaZaDetailViewModel viewModel;




    public ComposeBinding3( DataBindingComponent bVar, View view,  ComposeView composeView2,
     ToolbarBinding4 navigationToolbarBinding,View view3) {
            super(bVar, view, 2);
        // The divider is the last constructor argument even though its field is declared first.
        this.divider = view3;
        this.composeView = composeView2;
        this.header = navigationToolbarBinding;
    }
    public abstract void setViewModel( DralaZaDetailViewModel cVar);

    public static ComposeBinding3 inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_viral_product_detail, null, false);
    }
}
