package cn.com.elrotor.composebase.mvvm.model

/**
 * Outcome of loading one page.
 *
 * @param isEmpty the page brought no items
 * @param isFirstPage the page is the first one (a refresh)
 * @param hasNextPage another page may follow
 */
class PagingResult(
    @JvmField val isEmpty: Boolean,
    @JvmField val isFirstPage: Boolean,
    @JvmField val hasNextPage: Boolean
)
