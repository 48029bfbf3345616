package kr.zalnobex.me.idus.v2.presentation.common.filter.log;

/**
 * The bound FilterLogService.Factory. The interface declares no methods: the filter screens only
 * read the injected factory to fail fast before building their FilterLogService themselves.
 */
public final class FilterLogServiceFactory implements FilterLogService.Factory {
}
