/*
 * Implements IZhengWuService as a set of launchers, each building an explicit Intent for one
 * activity, copying its arguments into named extras and starting it from the application context.
 * Because each start comes from the application rather than from an activity, every Intent carries
 * FLAG_ACTIVITY_NEW_TASK. Each method dereferences ComposeBaseApplication.instance with !!, so the
 * application instance must be set before any call.
 */
package cn.com.elrotor.mobile.zhengwu

import android.content.Intent
import android.text.TextUtils

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.common.services.IZhengWuService
import cn.com.elrotor.mobile.zhengwu.minshengpingtai.BaoLiaoActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_gongkai.TouSuBaoLiaoActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.CommonFragmetActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.WZCommentPublishActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.WenZhengDetailActivity

import com.google.auto.service.AutoService

/**
 * AutoService generates a META-INF/services entry for IZhengWuService that names this class, so
 * ServiceLoader can create it through its no-argument constructor without a direct reference.
 */
@AutoService(IZhengWuService::class)
class ZhengWuService : IZhengWuService {
    /**
     * Null arguments are still written as extras, so the receiving activity finds the key present
     * with a null String value rather than missing.
     */
    override fun startZhengWuPublish(typeId: String?, typeIds: String?, typeName: String?, orgId: String?, orgName: String?, govIds: String?) {
        Intent(ComposeBaseApplication.instance, BaoLiaoActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("type_id", typeId)
            .putExtra("type_ids", typeIds)
            .putExtra("type_name", typeName)
            .putExtra("org_id", orgId)
            .putExtra("org_name", orgName)
            .putExtra("gov_ids", govIds)
            .let {
                ComposeBaseApplication.instance!!.startActivity(it)
            }

    }

    override fun startMyComplaint(
        isNeedUid: Boolean?,
        orgId: String?,
        orgIds: String?,
        typeIds: String?,
        classIds: String?,
        isWZ: Boolean?,
        title: String?,
        titles: java.util.ArrayList<String>?,
        classId: String?
    ) {
        Intent(ComposeBaseApplication.instance, CommonFragmetActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .apply {
                // Both Boolean? values resolve to the Serializable overload of putExtra, so a null
                // is stored as a null entry instead of falling back to false.
                putExtra("isNeedUid", isNeedUid)
                putExtra("org_id", orgId)
                putExtra("org_ids", orgIds)
                putExtra("type_ids", typeIds)
                putExtra("classids", classIds)
                putExtra("isWZ", isWZ)
                putExtra("title", title)
                // An ArrayList has no dedicated putExtra overload, so titles goes in through the
                // Serializable overload rather than putStringArrayListExtra.
                putExtra("titles", titles)
                putExtra("classid", classId)
            }.let {
                ComposeBaseApplication.instance!!.startActivity(it)
            }
    }

    override fun startZhengWuCommentPublishActivity(wzId: String?, url: String?, title: String?) {
        Intent(ComposeBaseApplication.instance, WZCommentPublishActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("wz_id", wzId)
            .putExtra("url", url)
            .putExtra("title", title)
            .let {
                ComposeBaseApplication.instance!!.startActivity(it)
            }

    }

    override fun startWenZhengDetailActivity(id: String?) {
        Intent(ComposeBaseApplication.instance, WenZhengDetailActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("id", id)
            .let {
                ComposeBaseApplication.instance!!.startActivity(it)
            }
    }

    /**
     * The classid and title keys used here match the ones startMyComplaint writes.
     */
    override fun startTouSuBaoLiaoActivity(classId: String?, title: String?) {
        Intent(ComposeBaseApplication.instance, TouSuBaoLiaoActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("classid", classId)
            .putExtra("title", title)
            .let {
                ComposeBaseApplication.instance!!.startActivity(it)
            }
    }

    override fun startZhengWuDepartmentActivity(typeId: String?) {
        Intent(ComposeBaseApplication.instance, GovDeptActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .apply {
                // TextUtils.isEmpty is true for both null and zero-length input, so in those cases
                // the extra is left out entirely and the receiver sees no type_id key at all.
                if (!TextUtils.isEmpty(typeId)) {
                    putExtra("type_id", typeId)
                }
            }.let {
                ComposeBaseApplication.instance!!.startActivity(it)
            }
    }
}
