/*
 * PublishUserTask posts a new FavoriteStatusChanged on EventBus with the stored user id and flag,
 * and its third argument is always false.
 */
package ads.events;

import sale.bus.EventBus;

import app.event4.FavoriteStatusChanged;

public final class PublishUserTask implements Runnable {
    public final boolean flag;
    public final String userId;

    public PublishUserTask(String userId, boolean flag) {
        this.userId = userId;
        this.flag = flag;
    }

    @Override
    public final void run() {
        EventBus.post(new FavoriteStatusChanged(this.userId, this.flag, false));
    }
}
