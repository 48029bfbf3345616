/*
 * Binds one selectable option row, a single text view, to an OptionItem2 using dirty bits. The
 * item's name and selected flag set the text, its color and its background drawable. A reusable
 * click handler sends an ItemClicked event through the item's eventSender. The selected flag is
 * registered twice, once for the text path and once for the background path.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import drawables.DrawableUtils;
import kotlin.jvm.functions.Function0;
import app.option.OptionItem2;
import optionevent.OptionEvent;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class StyledTextBinding extends SingleTextBinding {

    public ItemClickHandler clickHandler;

    /**
     * Bits: 0x1 selected flag under registration 0 (text), 0x2 selected flag under registration 1
     * (background), 0x4 view model replaced, 0x8 full invalidation. The field starts at zero, so
     * nothing binds until setViewModel or invalidateAll sets a bit.
     */
    public long mDirtyFlags;

    public StyledTextBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView messageText) {
        super(bindingComponent, root, messageText);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough because every section mask (0xd, 0xe, 0xc) includes it.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Registration 0 goes to onChangeItemSelected (0x1) and registration 1 sets 0x2 inline.
        // Only a fieldId of 0 counts; anything else returns false.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                ObservableBoolean field = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                        return true;
                    }
                }
            }
            return false;
        }
        ObservableBoolean field = (ObservableBoolean) object;
        return onChangeItemSelected(fieldId);
    }

    public final boolean onChangeItemSelected(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(OptionItem2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 appears in all three masks, so a new item refreshes text, background and click
            // handler.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OptionItem2 viewModel = this.viewModel;
        int textColor = 0;
        boolean backgroundSelected = false;
        ObservableBoolean backgroundSelectedField = null;
        Drawable background = null;
        String itemName;
        boolean itemSelected;
        ItemClickHandler handler;
        if ((0xfL & dirtyFlags) != 0L) {
            // The text path (0xd) reads the name and registers the selected field as id 0.
            // Example: selected true gives color gray_scale01, false or a null item gives
            // gray_scale02.
            long colorFlags = dirtyFlags & 0xdL;
            int color;
            if (colorFlags != 0L) {
                ObservableBoolean selectedField;
                if (viewModel != null) {
                    itemName = viewModel.getName();
                    selectedField = viewModel.getSelected();
                } else {
                    selectedField = null;
                    itemName = null;
                }
                updateRegistration(0, selectedField);
                if (selectedField != null) {
                    itemSelected = selectedField.get();
                } else {
                    itemSelected = false;
                }
                if (colorFlags != 0L) {
                    dirtyFlags |= itemSelected ? 32L : 16L;
                }
                color = ViewDataBinding.getColorFromResource(messageText, itemSelected ? kr.zalnobex.me.idus.R.color.gray_scale01 : kr.zalnobex.me.idus.R.color.gray_scale02);
            } else {
                color = 0;
                itemSelected = false;
                itemName = null;
            }
            // The handler is created once and reused, with only its item replaced. Without a view
            // model it is null, and null is what gets attached.
            if ((dirtyFlags & 0xcL) != 0L && viewModel != null) {
                handler = this.clickHandler;
                if (handler == null) {
                    handler = new ItemClickHandler();
                    this.clickHandler = handler;
                }
                handler.item = viewModel;
            } else {
                handler = null;
            }
            // The background path (0xe) calls getSelected() again and registers that field as id
            // 1, so its changes set 0x2. A selected row gets the 26dp stroked rectangle, any other
            // row the 20dp gray-stroked one.
            long backgroundFlags = dirtyFlags & 0xeL;
            if (backgroundFlags != 0L) {
                if (viewModel != null) {
                    backgroundSelectedField = viewModel.getSelected();
                }
                updateRegistration(1, backgroundSelectedField);
                if (backgroundSelectedField != null) {
                    backgroundSelected = backgroundSelectedField.get();
                }
                if (backgroundFlags != 0L) {
                    dirtyFlags |= backgroundSelected ? 128L : 64L;
                }
                background = DrawableUtils.getDrawable(messageText.getContext(),
                        backgroundSelected ? kr.zalnobex.me.idus.R.drawable.rectangle_solid_ffffff_stroke_333333_corner_26dp
                        : kr.zalnobex.me.idus.R.drawable.rectangle_solid_white_stroke_gray_d9_corner_20dp);
            }
            textColor = color;
        } else {
            itemSelected = false;
            handler = null;
            itemName = null;
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            messageText.setBackground(background);
        }
        if ((0xdL & dirtyFlags) != 0L) {
            messageText.setTextColor(textColor);
            // setStyledText receives the selected flag and the name together, so the text style
            // follows the selection along with the color.
            ViewBindingsKt.setStyledText(messageText, itemSelected, itemName);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, messageText, handler);
        }
    }

    /**
     * Its item must be set before invoke runs; executeBindings does this before attaching the
     * handler.
     */
    public static final class ItemClickHandler implements Function0 {
        public OptionItem2 item;

        @Override
        public final Object invoke() {
            OptionItem2 item = this.item;
            item.eventSender.sendEvent(new OptionEvent.ItemClicked(item));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((OptionItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
