/*
 * Listener that fills two Compose states with the id and name of the collection a video belongs
 * to, read from the first loaded item. Any other outcome, including a failed load, clears both
 * states to empty strings.
 */
package cn.com.elrotor.mobile.xhnmedia.video

import androidx.compose.runtime.MutableState
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtCollectionVideoData

class VideoDetailFullScreenActivityCheckVideoCollectionClosure(
    private val collectionId: MutableState<String>,
    private val collectionName: MutableState<String>,
) : IBaseModelListener<List<XhnRmtCollectionVideoData>> {
    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        result: List<XhnRmtCollectionVideoData>?,
        vararg pagingResult: PagingResult,
    ) {
        // Only the first element is read; an empty or null list clears both states.
        if (result != null && result.isNotEmpty()) {
            val collection = result[0].data
            // isCollection must be exactly true; false, null, or a null data object all land in
            // the clearing branch.
            if (collection?.isCollection == true) {
                // A null collection gives the string "null" here, since toString is called on the
                // nullable id and title (the collection's name).
                collectionId?.value = collection.collection?.id.toString()
                collectionName.value = collection.collection?.title.toString()
            } else {
                collectionName.value = ""
                collectionId.value = ""
            }
        } else {
            collectionName.value = ""
            collectionId.value = ""
        }
    }

    /**
     * A load failure clears both fields, so values from an earlier load do not remain.
     */
    override fun onLoadFail(
        model: MvvmBaseModel<*, *>?,
        errorMessage: VocBaseResponse?,
        vararg pagingResult: PagingResult,
    ) {
        collectionName.value = ""
        collectionId.value = ""
    }
}
