/*
 * Asks the owner fragment for the next page of message rooms when scrolling nears the end of the
 * list. It reads the fragment's paging cursor and its loading flags so that no request starts
 * while another is running or a refresh is under way.
 */
package app.response;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.common.util.IDusCommonUtil;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public final MessageRoomListFragment owner;

    public EndlessScrollListener(MessageRoomListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager != null) {
            int totalItemCount = layoutManager.getItemCount();
            // The cast holds only while the owner installs a LinearLayoutManager, which its
            // inflateContent does.
            int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (!IDusCommonUtil.isEmptyValue(owner.afterTime)) {
                // An empty list never pages.
                if (totalItemCount > 0) {
                    // 마지막 항목의 80% 지점을 넘으면 다음 페이지를 요청한다.
                    if ((lastPosition > (int) ((totalItemCount - 1) * 0.8f)) && !owner.loadingMore && !owner.reloadData) {
                        // Example: with 40 items the threshold is (int)(39 * 0.8) = 31, so a page
                        // is requested once position 32 or later is visible.
                        owner.loadPage(owner.afterTime);
                    }
                }
            }
        }
    }
}
