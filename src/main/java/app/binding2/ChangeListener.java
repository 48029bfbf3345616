/*
 * Inverse-binding callback that, on each change, reads the search input of the TitleBarBinding it
 * was built with.
 */
package app.binding2;

import textutils.TextBindingAdapter;

public final class ChangeListener implements androidx.databinding.InverseBindingListener {
    public final TitleBarBinding binding;

    public ChangeListener(TitleBarBinding binding) {
      this.binding = binding;
    }

    @Override
    public final void onChange() {
      TextBindingAdapter.readText(this.binding.searchInput);
    }
  }
