/*
 * A RecyclerView adapter that always reports zero items, so a list using it shows nothing and no
 * binding happens.
 */
package ly.img.android.pesdk.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Empty adapter do nothing. That's all folks :-)
 */
public class EmptyAdapter extends RecyclerView.Adapter {
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    // Returns a bare holder wrapping the parent view, whose text form is the string null.
    return new RecyclerView.ViewHolder(parent) {
      @Override
      public String toString() {
        return "null";
      }
    };
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

  }

  @Override
  public int getItemCount() {
    return 0;
  }
}
