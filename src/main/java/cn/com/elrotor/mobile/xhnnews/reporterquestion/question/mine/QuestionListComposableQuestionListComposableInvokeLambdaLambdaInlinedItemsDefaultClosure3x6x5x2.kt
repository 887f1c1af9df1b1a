package cn.com.elrotor.mobile.xhnnews.reporterquestion.question.mine

/** Maps a list index to the non-null value the selector gives for the item at that index */
class QuestionListComposableQuestionListComposableInvokeLambdaLambdaInlinedItemsDefaultClosure3x6x5x2(
    private val selector: (Any?) -> Any,
    private val items: List<Any?>
) : (Any?) -> Any {
    /** Returns the selector's value for the item at the given list index */
    fun itemAt(i: Int): Any = selector(items[i])
    /**
     * The argument must be a Number holding a valid index; otherwise the cast or the list lookup
     * throws.
     */
    override fun invoke(p1: Any?): Any = itemAt((p1 as Number).toInt())
}
