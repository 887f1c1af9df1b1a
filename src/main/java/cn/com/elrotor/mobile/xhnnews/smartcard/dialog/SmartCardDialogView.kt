/*
 * A bottom popup where the user picks at most one role and any number of interest tags, then
 * confirms or skips. onCreate wires the buttons, loads the header images, copies both option lists
 * and renders them into two grids, then observes the saved user settings to pre-select matching
 * entries. The isSelected flags on the role and tag objects hold the selection state, and each
 * item view mirrors its flag. updateConfirmEnabled runs after every change to those flags. Confirm
 * submits the selected ids through SmartCardUtils.submitUserRole; skip submits a cancel only when
 * shouldSubscribe is set.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.asLiveData
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.smartcard.SmartCardUtils
import cn.com.elrotor.mobile.xhnnews.smartcard.bean.SmartCardDialogData
import cn.com.elrotor.mobile.xhnnews.smartcard.bean.SmartCardRole
import cn.com.elrotor.mobile.xhnnews.smartcard.bean.SmartCardTag
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.core.BottomPopupView

/**
 * The popup is built in code with its data, so the view is never inflated from XML.
 */
@SuppressLint("ViewConstructor")
class SmartCardDialogView(
    context: Context,
    var data: SmartCardDialogData,
    val showCancelButton: Boolean = false,
    val shouldSubscribe: Boolean = false,
) : BottomPopupView(context) {
    /**
     * These lookups are lazy, so they run on first use, in onCreate, rather than at construction.
     */
    private val rolesGrid by lazy { popupContentView.findViewById<GridLayout>(R.id.grid_roles) }
    private val interestsGrid by lazy { popupContentView.findViewById<GridLayout>(R.id.grid_interests) }
    private val confirmButton by lazy { popupContentView.findViewById<Button>(R.id.btn_confirm) }

    /**
     * Both lists are assigned in onCreate, and reading them before that throws.
     */
    private lateinit var roleList: ArrayList<SmartCardRole>
    private lateinit var interestList: ArrayList<SmartCardTag>

    override fun onCreate() {
        confirmButton.setOnClickListener { onConfirmClick(it) }
        if (showCancelButton) {//真正点取消
            popupContentView.findViewById<TextView>(R.id.btn_skip).text = "取消"
        }
        popupContentView.findViewById<View>(R.id.btn_skip).setOnClickListener { onSkipClick(it) }
        // A missing role or tag falls back to loading an empty string.
        Glide.with(context).asDrawable().load(data.role?.image ?: "").apply(RequestOptions()).into(popupContentView.findViewById<ImageView>(R.id.iv_role))
        Glide.with(context).asDrawable().load(data.tag?.image ?: "").apply(RequestOptions()).into(popupContentView.findViewById<ImageView>(R.id.iv_tag))
        popupContentView.findViewById<TextView>(R.id.tv_role).text = data.role?.text ?: ""

        // The list containers are new, but their elements are the same objects held by data, so
        // selection flags set here also change data.
        roleList = ArrayList(data.role?.data ?: emptyList())
        interestList = ArrayList(data.tag?.data ?: emptyList())
        renderRoles(roleList)
        renderInterests(interestList)
        updateConfirmEnabled()

        // Each emission only adds selections and never clears earlier ones. For interests "a,b"
        // the split gives ["a","b"], so a tag whose id is "b" becomes selected.
        SmartCardUtils.readUserSettings().asLiveData().observe(this) { (role, interests) ->
            var hasApply = false
            // Only the first role whose id matches is marked.
            roleList.firstOrNull { it.id == role }?.let {
                it.isSelected = true
                hasApply = true
            }

            val safeList = interests.split(",")
            interestList.forEach {
                if (it.id in safeList) {
                    it.isSelected = true
                    hasApply = true
                }
            }

            // Both grids are rebuilt only when a saved value matched something, because the item
            // views were drawn from the old flags.
            if (hasApply) {
                renderRoles(roleList)
                renderInterests(interestList)
                updateConfirmEnabled()
            }
        }
    }

    private fun onSkipClick(view: View) {
        if (shouldSubscribe) {
            // Skipping passes no role or tags and only sets cancelWork.
            cn.com.elrotor.mobile.xhnnews.smartcard.SmartCardUtils.submitUserRole(cancelWork = true, notifyServer = true)
        }

        SPIInstance.monitor.trackEvent("smartcard_dingyue_skip", null)
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        val role = roleList.find { it.isSelected }
        val interests = interestList.filter { it.isSelected }
        // If tags "x" and "y" are selected, tags is "x,y". A null id adds an empty segment.
        val tags = interests.joinToString(",") { it.id ?: "" }
        // With no role selected, an empty id is sent.
        SmartCardUtils.submitUserRole(role?.id ?: "", tags, cancelWork = false, notifyServer = true)
        dismiss()
    }

    private fun updateConfirmEnabled() {
        val hasRole = roleList.any { it.isSelected }
        val hasTag = interestList.any { it.isSelected }
        // Either a role or a tag is enough to enable confirm.
        confirmButton.isEnabled = hasRole || hasTag
    }

    private fun renderRoles(list: List<SmartCardRole>) {
        rolesGrid.removeAllViews()
        val inflater = LayoutInflater.from(context)

        // The map lets the shared click handler find the role that belongs to the clicked view.
        val map = mutableMapOf<View, SmartCardRole>()
        list.forEach { role ->
            val item = inflater.inflate(R.layout.item_role_card, rolesGrid, false) as LinearLayout
            val title = item.findViewById<TextView>(R.id.tv_role_title)
            val subtitle = item.findViewById<TextView>(R.id.tv_role_subtitle)
            title.text = role.name
            subtitle.text = role.description
            item.isSelected = role.isSelected

            val lp = GridLayout.LayoutParams()
            // A zero width with a column weight of 1 makes the columns share the row width
            // equally.
            lp.width = 0
            lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            lp.setMargins(
                context.resources.getDimensionPixelOffset(R.dimen.x5),//两边一样大
                context.resources.getDimensionPixelOffset(R.dimen.x7),//上下一样大
                context.resources.getDimensionPixelOffset(R.dimen.x5),
                context.resources.getDimensionPixelOffset(R.dimen.x7)
            )
            item.layoutParams = lp

            map[item] = role
            item.setOnClickListener {
                val role = map[it] ?: return@setOnClickListener
                // The click toggles the role on or off within a single choice. If A is selected
                // and B is clicked, A clears and B turns on; clicking B again leaves no role
                // selected.
                val wasSelected = role.isSelected
                list.forEach { it.isSelected = false }

                if (!wasSelected)
                    role.isSelected = true

                // Every child view is synced from the flags, and a view missing from the map is
                // shown unselected.
                for (index in rolesGrid.children) {
                    val role = map[index]
                    index.isSelected = role?.isSelected ?: false
                }

                updateConfirmEnabled()
            }

            rolesGrid.addView(item)
        }
    }

    private fun renderInterests(list: List<SmartCardTag>) {
        interestsGrid.removeAllViews()
        val inflater = LayoutInflater.from(context)

        list.forEach { tag ->
            val item = inflater.inflate(R.layout.item_interest_card, rolesGrid, false) as LinearLayout
            val title = item.findViewById<TextView>(R.id.tv_interest_title)
            title.text = tag.name
            item.isSelected = tag.isSelected
            item.setOnClickListener {
                // Tags toggle on their own, so several can be selected at once.
                tag.isSelected = !tag.isSelected
                item.isSelected = tag.isSelected
                updateConfirmEnabled()
            }

            val lp = GridLayout.LayoutParams()
            lp.width = 0
            lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            lp.setMargins(
                context.resources.getDimensionPixelOffset(R.dimen.x7),//两边一样大
                context.resources.getDimensionPixelOffset(R.dimen.x8),//上下一样大
                context.resources.getDimensionPixelOffset(R.dimen.x7),
                context.resources.getDimensionPixelOffset(R.dimen.x8)
            )
            item.layoutParams = lp
            interestsGrid.addView(item)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.smart_card_dialog_view
    /**
     * The popup's height is capped at 90% of the screen height.
     */
    override fun getMaxHeight(): Int = (Tools.getScreenHeight(context) * 0.9).toInt()
}
