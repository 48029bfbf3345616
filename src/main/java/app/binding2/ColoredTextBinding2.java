/*
 * Binds one selectable CatalogItem option to a single text view. The view gets the option's title,
 * a color and bold state that follow the selected flag, and a click callback. setOption, or
 * setVariable with id 115, stores the option, marks bit 1 and requests a rebind. executeBindings
 * recomputes every value when bit 1 or bit 2 (set by invalidateAll) is set. A click reports the
 * option back to its source as a SurveyItemSelected event.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import catalog.CatalogItem;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.survey.state.SurveyItemState;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ColoredTextBinding2 extends OptionBinding {

    /**
     * Created on the first bind with a non-null option and reused afterwards; its viewModel field
     * is updated on each rebind.
     */
    public ColoredTextBinding2.ViewModelCallback callback;
    public long dirtyFlags = -1L;
    public final AppCompatTextView textView;

    public ColoredTextBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // With no id map the array has a single slot, and that slot holds the root, which is
        // itself the text view.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        textView = (AppCompatTextView) bindings[0];
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setOption(CatalogItem option) {
        this.option = option;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CatalogItem option = this.option;
        long changed = dirtyFlags & 3L;
        int textColor = 0;
        ColoredTextBinding2.ViewModelCallback callback;
        String title;
        boolean selected;
        // isSelected defaults to false, so a null option gets the gray color, a false bold flag
        // and a null click callback.
        if (changed != 0L) {
            boolean isSelected = false;
            if (option != null) {
                title = option.getTitle();
                callback = this.callback;
                if (callback == null) {
                    callback = new ColoredTextBinding2.ViewModelCallback();
                    this.callback = callback;
                }
                callback.viewModel = option;
                isSelected = option.getSelected();
            } else {
                title = null;
                callback = null;
            }
            if (changed != 0L) {
                dirtyFlags |= isSelected ? 8L : 4L;
            }
            // The color is resolved from resources through the view: colorPrimary when selected,
            // gray_scale02 otherwise. For example, an option whose getSelected() returns true gets
            // colorPrimary and selected = true.
            textColor = ViewDataBinding.getColorFromResource(textView,
                    isSelected ? R.color.colorPrimary : R.color.gray_scale02);
            selected = isSelected;
        } else {
            selected = false;
            title = null;
            callback = null;
        }
        // This uses the same mask as above, so textColor is written only after it has been
        // resolved, never as its default 0.
        if ((dirtyFlags & 3L) != 0L) {
            TextBindingAdapter.setText(textView, title);
            textView.setTextColor(textColor);
            ViewBindingsKt.setBoldText(textView, selected, null);
            // The selected flag is used twice: as the bold flag and as the second argument of
            // applyEnabledState.
            ViewBindingsKt.applyEnabledState(textView, null, selected);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, textView, callback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sends SurveyItemSelected with the option to the option's source on every click. Unlike the
     * artist handlers there is no enabled check, and viewModel must be set before the first click.
     */
    public static final class ViewModelCallback implements Function0 {

        public CatalogItem viewModel;

        @Override
        public final Object invoke() {
            CatalogItem item = viewModel;
            item.getSource().onEntityUpdated(new SurveyItemState.SurveyItemSelected(item));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false; a value for id 115 that is not a CatalogItem fails the cast.
        if (115 == variableId) {
            setOption((CatalogItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
