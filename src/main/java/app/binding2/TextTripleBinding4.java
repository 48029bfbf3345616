/*
 * Binds a row of three texts on a background to a MellaDorItem. The row is tinted when the item is
 * marked as the user's own, and the texts are colored when it is highlighted. setText sets bit 0
 * and invalidateAll sets bit 1. When either bit is set, executeBindings reads the item once and
 * writes all three texts, their colors and the background together. No observable fields are
 * registered, so onFieldChange never reports a change.
 */
package app.binding2;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mellador.MellaDorItem;

import kr.zalnobex.me.idus.R;

import textutils.TextBindingAdapter;

public class TextTripleBinding4 extends ThreeTextBinding3 {
    /**
     * Slot 0 of the mapped views, the row that receives the background color.
     */
    public final LinearLayoutCompat rootLayout;
    // Bit 0: item changed, bit 1: full rebind.
    public long dirtyFlags = -1L;

    public TextTripleBinding4(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private TextTripleBinding4(DataBindingComponent bindingComponent, View view, Object[] binds) {
        // Slots 3, 1 and 2 go to the parent as its first, second and third texts.
        super(bindingComponent, view, (AppCompatTextView) binds[3], (AppCompatTextView) binds[1], (AppCompatTextView) binds[2]);

        this.rootLayout = (LinearLayoutCompat) binds[0];
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setText(MellaDorItem state) {
        this.mText = state;
        synchronized (this) {
            // Bit 0 marks a new item; together with bit 1 it forms the mask 3 that executeBindings
            // checks.
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MellaDorItem state = this.mText;
        String name = null;
        String secondText = null;
        String firstText = null;

        boolean isMe = false;
        boolean isHighlight = false;
        int rankTextColor = 0;
        int nameTextColor = 0;
        int secondTextColor = 0;
        int viewIsMeFalseColor = 0;

        // With a null item all strings stay null and both flags stay false. The row then gets a
        // white background and gray_scale02 texts.
        if ((dirtyFlags & 3L) != 0) {
            if (state != null) {
                firstText = state.getRank();
                secondText = state.getName();
                isMe = state.isMe();
                isHighlight = state.isHighlighted();
                name = state.getImageUrl();
            }

            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= isMe ? 0x20L : 0x10L;
            }

            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= isHighlight ? 0x288L : 0x144L;
            }

            // Example: an item with isMe true and isHighlighted false gets a color_f4fafb
            // background and gray_scale02 on all three texts.
            viewIsMeFalseColor = ViewDataBinding.getColorFromResource(this.rootLayout, isMe ? R.color.color_f4fafb : R.color.white);

            rankTextColor = isHighlight ? ViewDataBinding.getColorFromResource(this.secondText, R.color.point_color01) : ViewDataBinding.getColorFromResource(this.secondText, R.color.gray_scale02);
            nameTextColor = isHighlight ? ViewDataBinding.getColorFromResource(this.firstText, R.color.point_color01) : ViewDataBinding.getColorFromResource(this.firstText, R.color.gray_scale02);
            secondTextColor = isHighlight ? ViewDataBinding.getColorFromResource(this.thirdText, R.color.point_color01) : ViewDataBinding.getColorFromResource(this.thirdText, R.color.gray_scale02);
        } else {
            name = null;
        }

        // Everything is written in one block under the same mask, so any change rewrites the whole
        // row.
        if ((dirtyFlags & 3L) != 0) {
            this.rootLayout.setBackground(new ColorDrawable(viewIsMeFalseColor));
            // firstText receives getImageUrl, secondText getRank and thirdText getName, following
            // the getters that fed each local variable.
            TextBindingAdapter.setText(this.firstText, name);
            this.firstText.setTextColor(nameTextColor);
            TextBindingAdapter.setText(this.secondText, firstText);
            this.secondText.setTextColor(rankTextColor);
            TextBindingAdapter.setText(this.thirdText, secondText);
            this.thirdText.setTextColor(secondTextColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces all bits with bit 1 alone, which mask 3 contains, so the next pass
            // rewrites the row.
            dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is no field change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; any other id returns false.
        if (115 == variableId) {
            setText((MellaDorItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
