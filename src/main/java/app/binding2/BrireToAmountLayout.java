package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base binding of the BrireTo amount layout: its three labels, plus the bound click action, flag, count
 * and title.
 */
public abstract class BrireToAmountLayout extends ViewDataBinding {
    public final AppCompatTextView labelA;
    public final AppCompatTextView labelB;
    public final AppCompatTextView labelC;

    protected Function0<Unit> onClick;
    protected Boolean flag;
    protected Integer count;
    protected String title;

    protected BrireToAmountLayout(DataBindingComponent bindingComponent, View root, AppCompatTextView labelA, AppCompatTextView labelB, AppCompatTextView labelC) {
        super(bindingComponent, root, 0);
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
    }

    public abstract void setOnClick(Function0<Unit> onClick);

    public abstract void setFlag(Boolean flag);

    public abstract void setCount(Integer count);

    public abstract void setTitle(String title);
}
