/*
 * Sets up a RecyclerView with a vertical LinearLayoutManager and a placeholder adapter that
 * reports zero items. The list shows nothing until a caller sets its own adapter.
 */
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalListView extends RecyclerView {
  public VerticalListView(Context context) {
    this(context, null);
  }

  public VerticalListView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VerticalListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Because getItemCount returns 0, RecyclerView never asks this adapter to create or bind
    // holders, so the empty methods below are not reached.
    setAdapter(new Adapter() {
      @Override
      public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent) {
          @Override
          public String toString() {
            return "null";
          }
        };
      }

      @Override
      public void onBindViewHolder(ViewHolder holder, int position) {

      }

      @Override
      public int getItemCount() {
        return 0;
      }
    });
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    // LinearLayoutManager is already vertical by default, so this call only makes the orientation
    // explicit.
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    setLayoutManager(linearLayoutManager);

  }
}
