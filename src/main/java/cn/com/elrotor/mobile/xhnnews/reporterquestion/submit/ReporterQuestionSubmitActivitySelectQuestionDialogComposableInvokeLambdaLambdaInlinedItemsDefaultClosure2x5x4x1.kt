/*
 * Gives every list item the same content type, null, whatever the item is.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.submit

/**
 * 列表项默认的 contentType，始终为 null
 */
class ReporterQuestionSubmitActivitySelectQuestionDialogComposableInvokeLambdaLambdaInlinedItemsDefaultClosure2x5x4x1 : Function1<Any?, Nothing?> {

    override fun invoke(item: Any?): Nothing? {
        return null
    }

    companion object {
        /**
         * One shared instance is enough because invoke keeps no state.
         */
        val instance = ReporterQuestionSubmitActivitySelectQuestionDialogComposableInvokeLambdaLambdaInlinedItemsDefaultClosure2x5x4x1()
    }
}
