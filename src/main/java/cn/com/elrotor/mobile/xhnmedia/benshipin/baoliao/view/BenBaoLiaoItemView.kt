/*
 * Custom list row that inflates item_ben_baoliao_item and binds a BenBaoLiaoListItem to it. For
 * entries whose type is 1 and whose content has images, it loads up to three pictures into the
 * first children of imageGroup. Root and child clicks have no handling.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.bean.BenBaoLiaoListItem
import cn.com.elrotor.mobile.xhnmedia.databinding.ItemBenBaoliaoItemBinding

/**
 * 报料列表条目布局
 */
@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 1)
class BenBaoLiaoItemView @JvmOverloads constructor(context: Context, style: Int = 0) :
    BaseCustomView<ItemBenBaoliaoItemBinding, BenBaoLiaoListItem>(context) {

    override fun setViewLayoutId(): Int {
        return R.layout.item_ben_baoliao_item
    }

    override fun setDataToView(data: BenBaoLiaoListItem) {
        dataBinding.setViewModel(data)
        if (viewModel.type==1&&viewModel.content != null && viewModel.content!!.images.isNotEmpty()){
            viewModel.content!!.images.apply images@{
                // Example: 2 images give lastIndex 1, so i runs 0..1 and both load. 5 images give
                // lastIndex 4, and the loop breaks at i = 3, so only indexes 0, 1 and 2 load.
                lastIndex.apply {
                    // 最多显示前3张图片
                    for (i in 0..this) {
                        if (i >= 3) {
                            break
                        }
                        // Child i of imageGroup is cast to ImageView, so the layout needs at least
                        // three such children. default_pic is passed for both trailing drawable
                        // arguments.
                        CommonTools.loadImageSimple(context,this@images[i].url,(dataBinding.imageGroup.getChildAt(i)) as ImageView,R.drawable.default_pic,R.drawable.default_pic)
                    }
                }
            }
        }
    }

    override fun onRootClick(view: View) {

    }

    override fun onClick(v: View) {

    }
}
