package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import kr.zalnobex.me.idus.presentation.artist.main.header.QuickProfileHeaderViewModel;

/**
 * Base binding of the quick profile header: the name text, plus the bound header model.
 */
public abstract class NameHeaderBinding extends ViewDataBinding {
    public final AppCompatTextView nameView;

    protected QuickProfileHeaderViewModel viewModel;

    protected NameHeaderBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView nameView) {
        super(bindingComponent, root, 0);
        this.nameView = nameView;
    }

    public abstract void setViewModel(@Nullable QuickProfileHeaderViewModel viewModel);
}
