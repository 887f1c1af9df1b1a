package cn.com.elrotor.mobile.xhnnews.reporterquestion.submit

// Click handler for a preview tile that does nothing.
internal object ReporterQuestionSubmitActivityFileListPreviewComposableClosure1x1x1x1x1 : () -> Unit {
    override fun invoke() {
    }
}
