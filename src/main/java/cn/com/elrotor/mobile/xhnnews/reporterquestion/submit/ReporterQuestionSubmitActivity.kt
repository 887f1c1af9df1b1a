/*
 * Collects a question for one or more reporters and posts it. onPreCreate sets the news id and
 * loads types and reporters. onNewIntent loads again with a newly picked reporter, whom the
 * ViewModel merges into its list. renderContent draws the type row, the text field, the picture
 * and video rows, the reporter row and the submit button, and shows the type sheet while
 * typeSheetVisible is true. The activity keeps the picked file paths and the two flags, while the
 * ViewModel keeps the title, type, reporters and limits. submitQuestionCoroutine checks the title,
 * uploads the files, splits the URLs, posts the question and, on success, opens my questions.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.submit

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.composebase.qiniuupload.MultiFileUploadWithPopupView
import cn.com.elrotor.composebase.qiniuupload.UploadCallback
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.utils.GlideEngine
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.ReporterListBean
import cn.com.elrotor.mobile.xhnnews.reporterquestion.question.mine.MineQuestionActivity
import cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.select.SelectReporterActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 向记者提问（INewsService.startReporterSubmitPage：the openAsk link's news_id and journalist_id, a reporter row's
 * 向TA提问）。No file defined the page, only its closures; it is written from them and from its callers: intent extras
 * "newsId" (the news the question is about, may be empty) and "reporterId" (the reporter asked); the question type
 * sheet, the pictures and videos (uploaded first), the reporters asked (more are picked on SelectReporterActivity, whose
 * choice comes back through the same service call, onNewIntent), then v5/ask/addAsk; a stored question opens my
 * questions at 待发布.
 */
class ReporterQuestionSubmitActivity : BaseComposeActivity() {

    lateinit var viewModel: ReporterQuestionSubmitViewModel
    /**
     * Local paths from the picker, held as snapshot lists so the previews recompose on every add
     * or remove. As activity fields they start empty again when the activity is recreated, unlike
     * the ViewModel's state.
     */
    val selectedImages = mutableStateListOf<String>()
    val selectedVideos = mutableStateListOf<String>()
    /**
     * Decides whether SelectQuestionDialogComposable is in composition at all. The type row sets
     * it true; dismissal, or the sheet finishing its hide, sets it false.
     */
    private val typeSheetVisible = mutableStateOf(false)
    /**
     * Blocks a second submit launch while an upload or post is running; submitQuestionCoroutine
     * sets it and clears it.
     */
    private val submitting = mutableStateOf(false)

    override fun onPreCreate() {
        // The ViewModel is scoped to the activity, so the title, type and reporters survive
        // rotation.
        viewModel = ViewModelProvider(this)[ReporterQuestionSubmitViewModel::class.java]
        // Must be set before load runs, because load sends newsId with its request; the value is
        // never re-read from later intents.
        viewModel.newsId = intent.getStringExtra("newsId").orEmpty()
        // A missing extra is sent as an empty string. Repeating the load after recreation adds no
        // duplicate reporters, because load skips ids already in the list.
        lifecycleScope.launch { viewModel.load(intent.getStringExtra("reporterId").orEmpty()) }
    }

    /** A reporter picked on SelectReporterActivity comes back here (the page sits below it, single top). */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reads the new intent's extra, since super.onNewIntent does not replace the activity's
        // own intent. An empty id skips the reload.
        val reporterId = intent.getStringExtra("reporterId").orEmpty()
        if (reporterId.isNotEmpty()) lifecycleScope.launch { viewModel.load(reporterId) }
    }

    override fun getActionBarTitle(): String = "向记者提问"

    @Composable
    override fun renderContent() {
        val scope = rememberCoroutineScope()
        // skipPartiallyExpanded opens the sheet straight to full height. The state is created here
        // so the type row's launch and the sheet share one object.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // The whole form scrolls as one Column; the reporter LazyRow inside it scrolls
        // horizontally, on the other axis.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = intDpToDimen(13))) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = intDpToDimen(13)).noAnimateClick {
                    // Setting the flag puts the sheet into composition; the launched block then
                    // works on the same sheetState, in a scope that ends when this composition
                    // leaves.
                    typeSheetVisible.value = true
                    scope.launch(block = ReporterQuestionSubmitActivitySelectQuestionTypeComposableClosure1x1x1(sheetState))
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                VocText(text = "问题类型", color = hexColor("#FF131516"), fontSize = sp(15))
                Spacer(modifier = Modifier.weight(1f))
                // Shows 请选择 until a type has been chosen.
                VocText(text = viewModel.selectedReporterType.value?.name ?: "请选择", color = hexColor("#FF929394"), fontSize = sp(14))
            }
            // Typing writes straight into the ViewModel's title. submitQuestionCoroutine rejects a
            // blank title, and submit trims the title before sending.
            OutlinedTextField(
                value = viewModel.title.value,
                onValueChange = { viewModel.title.value = it },
                modifier = Modifier.fillMaxWidth().height(intDpToDimen(150)),
                placeholder = { Text("请输入您的问题") }
            )
            // Pictures come first and videos second; each row drops its add tile once its limit is
            // reached.
            FileListPreviewComposable(false)
            FileListPreviewComposable(true)
            VocText(text = "提问记者", modifier = Modifier.padding(top = intDpToDimen(13)), color = hexColor("#FF131516"), fontSize = sp(15))
            LazyRow(horizontalArrangement = Arrangement.spacedBy(intDpToDimen(10)), modifier = Modifier.padding(vertical = intDpToDimen(9))) {
                val reporterItem = ReporterQuestionSubmitActivitySelectReporterComposableClosure1x1x1(this@ReporterQuestionSubmitActivity)
                // Cells are addressed by index with no key: one cell per entry in reporterList,
                // each drawn by reporterItem with its index. One more cell, selectItem, always
                // follows them.
                items(viewModel.reporterList.size) { reporterItem(this, it) }
                val selectItem = ReporterQuestionSubmitActivitySelectReporterComposableClosure1x1x2(this@ReporterQuestionSubmitActivity)
                item { selectItem(this) }
            }
            VocText(
                text = "提交",
                modifier = Modifier
                    .padding(vertical = intDpToDimen(20))
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(intDpToDimen(20)))
                    .background(hexColor("#FFCB7525"))
                    .padding(vertical = intDpToDimen(10))
                    .noAnimateClick {
                        // The flag is set inside the launched work, after the title check, so a
                        // blank title never leaves the button locked.
                        if (!submitting.value) scope.launch(block = ReporterQuestionSubmitActivitySubmitButtonComposableClosure1x1x1x1(this@ReporterQuestionSubmitActivity))
                    },
                color = hexColor("#FFFFFFFF"),
                fontSize = sp(16),
                textAlign = androidx.compose.ui.text.style.TextAlign.Center
            )
        }
        // The sheet is composed only while the flag is true, so closing it disposes its
        // LaunchedEffect and scope.
        if (typeSheetVisible.value) SelectQuestionDialogComposable(sheetState)
    }

    @Composable
    fun SelectQuestionDialogComposable(sheetState: SheetState) {
        val scope = rememberCoroutineScope()
        // the rows hide the sheet (state.hide()); the page drops it once hidden
        LaunchedEffect(sheetState) {
            // drop(1) ignores the visibility read when the effect starts, which can still be
            // hidden while the sheet is opening. Only a later change to not visible clears the
            // flag.
            snapshotFlow { sheetState.isVisible }.drop(1).filter { !it }.collect { typeSheetVisible.value = false }
        }
        // Swiping the sheet away or tapping outside it clears the flag directly.
        ModalBottomSheet(onDismissRequest = { typeSheetVisible.value = false }, sheetState = sheetState) {
            Column(modifier = Modifier.padding(horizontal = intDpToDimen(13))) {
                VocText(text = "选择问题类型", color = hexColor("#FF131516"), fontSize = sp(16))
                LazyColumn {
                    // The row builder indexes into viewModel.types, the same list whose size is
                    // passed to items, so the row count and the lookups stay in step.
                    val typeRow = ReporterQuestionSubmitActivitySelectQuestionDialogComposableInvokeLambdaLambdaInlinedItemsDefaultClosure2x5x4x4(viewModel.types, scope, sheetState, this@ReporterQuestionSubmitActivity)
                    items(viewModel.types.size) { typeRow(this, it) }
                }
                // The cancel launch runs in this sheet's own scope, so it ends if the sheet leaves
                // composition.
                VocText(
                    text = "取消",
                    modifier = Modifier.fillMaxWidth().padding(vertical = intDpToDimen(15))
                        .noAnimateClick { scope.launch(block = ReporterQuestionSubmitActivitySelectQuestionDialogComposableClosure1x1x1(sheetState)) },
                    color = hexColor("#FF929394"),
                    fontSize = sp(15),
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center
                )
            }
        }
    }

    /** The chosen pictures (or videos) with the add tile while the limit allows more. */
    @Composable
    fun FileListPreviewComposable(isVideo: Boolean) {
        // Both file rows share this code; isVideo chooses the list, the tile image and the limit.
        val list = if (isVideo) selectedVideos else selectedImages
        Row(modifier = Modifier.padding(top = intDpToDimen(10)), horizontalArrangement = Arrangement.spacedBy(intDpToDimen(8))) {
            // A tap removes the path at once. Equal paths are removed one per tap, first match
            // first. Videos show a fixed play icon rather than a frame.
            list.forEach { path ->
                VocAsyncImage(
                    data = if (isVideo) R.mipmap.ic_reporter_play else path,
                    modifier = Modifier.size(intDpToDimen(95)).clip(RoundedCornerShape(intDpToDimen(3)))
                        .noAnimateClick { list.remove(path) },
                    scale = ContentScale.Crop
                )
            }
            // Example: with imagesLimit 9, nine picked pictures hide the tile; with 8 it shows,
            // and the picker then allows 1 more.
            if (list.size < (if (isVideo) viewModel.videosLimit.value else viewModel.imagesLimit.value)) AddFileComposable(isVideo)
        }
    }

    @Composable
    fun AddFileComposable(isVideo: Boolean) {
        // Same 95dp size as the thumbnails, so the add tile lines up with them; a tap opens the
        // picker for the matching kind.
        VocText(
            text = if (isVideo) "添加视频" else "添加图片",
            modifier = Modifier.size(intDpToDimen(95)).background(hexColor("#FFF6F6F6"))
                .padding(top = intDpToDimen(38))
                .noAnimateClick { if (isVideo) openVideoPicker() else openImagePicker() },
            color = hexColor("#FF929394"),
            fontSize = sp(13),
            textAlign = androidx.compose.ui.text.style.TextAlign.Center
        )
    }

    @Composable
    fun ReporterItemComposable(item: ReporterListBean.ReporterListItem) {
        // A tap removes the reporter from the chosen list at once; the same reporter can be added
        // again through SelectReporterActivity.
        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.noAnimateClick { viewModel.reporterList.remove(item) }) {
            VocAsyncImage(
                data = item.avatar,
                modifier = Modifier.size(intDpToDimen(44)).clip(CircleShape),
                scale = ContentScale.Crop,
                placeholderRes = R.mipmap.pc_default_head
            )
            VocText(text = item.username.orEmpty(), color = hexColor("#FF131516"), fontSize = sp(12))
        }
    }

    /** Opens the reporter list in picking mode; its 选择 comes back through startReporterSubmitPage. */
    @Composable
    fun SelectReporterItemComposable() {
        VocText(
            text = "+ 选择记者",
            modifier = Modifier.padding(top = intDpToDimen(12)).noAnimateClick {
                // A plain startActivity with no result callback; the picked reporter arrives later
                // through onNewIntent.
                startActivity(Intent(this, SelectReporterActivity::class.java).putExtra("type", 0))
            },
            color = hexColor("#FFCB7525"),
            fontSize = sp(13)
        )
    }

    /**
     * The max count is whatever is left under the limit: a limit of 9 with 3 already picked lets
     * the gallery pick up to 6. The camera is off, and the picked items go to the confirm closure
     * with this activity.
     */
    fun openImagePicker() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(viewModel.imagesLimit.value - selectedImages.size)
            .isDisplayCamera(false)
            .forResult(ReporterQuestionSubmitActivityOpenImagePickerConfirmClosure1x1(this))
    }

    /**
     * Same flow as pictures, but for videos: with the default limit of 1 and none picked, one
     * video may be chosen.
     */
    fun openVideoPicker() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(viewModel.videosLimit.value - selectedVideos.size)
            .isDisplayCamera(false)
            .forResult(ReporterQuestionSubmitActivityOpenVideoPickerConfirmClosure1x1(this))
    }

    /** Uploads the chosen files (when there are any), then posts the question; a stored one opens my questions. */
    suspend fun submitQuestionCoroutine() {
        // A blank title stops the submit before any upload and before the flag is set.
        if (viewModel.title.value.isBlank()) {
            MyToast.show("请输入您的问题")
            return
        }
        // Both the upload failure and the post result clear this flag again before returning.
        submitting.value = true
        var images = emptyList<String>()
        var videos = emptyList<String>()
        // With no files the upload is skipped and empty lists are posted, which join to empty
        // strings.
        if (selectedImages.isNotEmpty() || selectedVideos.isNotEmpty()) {
            // Wraps the upload callback as a suspending call. The lists are copied with toList()
            // so the upload gets a fixed snapshot. Exactly one callback may fire, because resuming
            // twice throws IllegalStateException.
            val uploaded = suspendCoroutine { continuation ->
                MultiFileUploadWithPopupView.uploadFiles(this, selectedImages.toList(), selectedVideos.toList(), null, "reporter_ask",
                    object : UploadCallback {
                        override fun onSuccess(httpUrlList: List<String>, fileKeyList: List<String>, fileNameList: List<String>) {
                            continuation.resume(httpUrlList)
                        }

                        override fun onFailure(errorMsg: String?) {
                            // Failure resumes with null, which the check below turns into a toast.
                            continuation.resume(null)
                        }
                    })
            }
            if (uploaded == null) {
                submitting.value = false
                MyToast.show("上传失败,请稍后重试")
                return
            }
            // The URLs are split by position: the first selectedImages.size entries are pictures
            // and the rest are videos. For example, 2 pictures and 1 video give 3 URLs: take(2)
            // gives the pictures and drop(2) the video. This assumes the upload returns URLs in
            // input order, pictures first.
            images = uploaded.take(selectedImages.size)
            videos = uploaded.drop(selectedImages.size)
        }
        // Returns null when the question was stored, or else the message to show.
        val error = viewModel.submit(images, videos)
        submitting.value = false
        if (error != null) {
            MyToast.show(error)
            return
        }
        MyToast.show("提交成功")
        startActivity(Intent(this, MineQuestionActivity::class.java).putExtra("type", 0))
        // Finishing removes the form, so going back from my questions does not land on the sent
        // question.
        finish()
    }
}
