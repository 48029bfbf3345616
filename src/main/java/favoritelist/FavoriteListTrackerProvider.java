package favoritelist;

import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.log.FavoriteProductLogService;

/**
 * The bound FavoriteProductLogService.LogMarker. The interface declares no methods: the favorite
 * list screen only holds the injected marker and builds its FavoriteProductLogService itself.
 */
public final class FavoriteListTrackerProvider implements FavoriteProductLogService.LogMarker {
}
