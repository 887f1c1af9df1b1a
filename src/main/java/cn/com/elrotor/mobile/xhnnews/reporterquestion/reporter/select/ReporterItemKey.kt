package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.select

/**
 * Item mapper that yields no value for any item.
 */
class ReporterItemKey(): (Any?)->Any? {
    /**
     * Always returns null, whatever the item.
     */
    override operator fun invoke(lazyItem:Any?): Any? {
        return null
    }
    companion object {
        // Provides a singleton instance
        val instance = ReporterItemKey()
    }
}
