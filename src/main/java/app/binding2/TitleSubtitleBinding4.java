package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import adapters.TextBindingAdapter;
import cyrenix.CyreNixItemViewModel;

/**
 * Binds the title and subtitle of an CyreNixItemViewModel. Bit 1 marks a new model and bit 2
 * marks the initial bind.
 */
public final class TitleSubtitleBinding4 extends BaseChipBinding {
    public long dirtyFlags;

    public TitleSubtitleBinding4(androidx.databinding.DataBindingComponent component, View view, AppCompatTextView firstTextView, AppCompatTextView secondTextView) {
        super(component, view, firstTextView, secondTextView);
    }

    @Override
    public final void setViewModel(CyreNixItemViewModel cyreNixItemViewModel) {
        this.viewModel = cyreNixItemViewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.g(0x73);
        this.y();
    }

    @Override
    public final void i() {
        long flags;
        String subtitle;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CyreNixItemViewModel cyreNixItemViewModel = this.viewModel;
        long changed = 3L & flags;
        String title = null;
        // A null model clears both texts, because they stay null while the mask is set.
        if(changed == 0L || cyreNixItemViewModel == null) {
            subtitle = null;
        }
        else {
            title = cyreNixItemViewModel.title;
            subtitle = cyreNixItemViewModel.subtitle;
        }
        if(changed != 0L) {
            TextBindingAdapter.setText(this.titleText, title);
            TextBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }

    @Override
    public final boolean o() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void q() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.y();
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
