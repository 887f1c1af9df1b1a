/*
 * Draws a vote card and submits the choice. VoteComposable keeps a submitted flag, remembered per
 * model and starting as the inverse of model.enabled. While the flag is false, rows toggle their
 * selection and a button calls submitVote. submitVote posts the selected ids, adds one vote to
 * each chosen item locally on success, recomputes every rate and then runs onDone, which switches
 * the card to result mode.
 */
package com.evnedor.wxhn.newslist.home.views.vote

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** 投票前后两种状态（BoxState / WeightState）里选项所占比例的初始值：各占一半 */
internal val defaultFraction = 0.5f
internal val defaultEndFraction = 0.5f

/**
 * 新闻详情里的投票：标题、选项（type == 1 单选，否则多选），投票后显示每项票数与比例。
 * 投票经 v5/vote/setVote 提交。
 */
@Composable
fun VoteComposable(model: VoteComposableModel) {
    val context = LocalContext.current
    // Keyed on model, so a new model starts fresh, and a model already marked disabled opens
    // straight in result mode.
    val submitted = remember(model) { mutableStateOf(!model.enabled) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = intDpToDimen(13), vertical = intDpToDimen(10))
    ) {
        VocText(text = model.title ?: "", fontSize = sp(16), fontWeight = FontWeight.Bold, color = Color(0xFF222222))
        if (!model.content.isNullOrEmpty()) {
            VocText(
                text = model.content ?: "",
                fontSize = sp(13),
                color = Color(0xFF666666),
                modifier = Modifier.padding(top = intDpToDimen(5))
            )
        }
        model.items.forEach { item ->
            Spacer(modifier = Modifier.height(intDpToDimen(8)))
            // Selection is flipped before updateSelection runs, so the model sees the new value.
            // Rows ignore taps once the vote is submitted.
            VoteItemRow(item, submitted.value) {
                item.selected.value = !item.selected.value
                model.updateSelection(item)
            }
        }
        if (!submitted.value) {
            Spacer(modifier = Modifier.height(intDpToDimen(12)))
            // The button is red and clickable only while model.voted.value is true; otherwise it
            // is grey and taps do nothing.
            val canVote = model.voted.value
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(intDpToDimen(4)))
                    .background(if (canVote) Color(0xFFE32416) else Color(0xFFCCCCCC))
                    .clickable(enabled = canVote) {
                        // onDone also clears model.enabled, so if this card is composed again for
                        // the same model it opens in result mode.
                        submitVote(model, onDone = {
                            submitted.value = true
                            model.enabled = false
                        }, onFail = { message ->
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        })
                    }
                    .padding(vertical = intDpToDimen(9)),
                contentAlignment = Alignment.Center
            ) {
                VocText(text = "投票", color = Color.White, fontSize = sp(15))
            }
        }
    }
}

@Composable
private fun VoteItemRow(item: VoteItem, showResult: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(intDpToDimen(4)))
            .background(if (item.selected.value) Color(0x33E32416) else Color(0xFFF5F5F5))
            .clickable(enabled = !showResult, onClick = onClick)
    ) {
        // Drawn before the Row in the same Box, so the 36 dp bar sits under the text. The fraction
        // is clamped to 0..1, so the bar never exceeds the row width.
        if (showResult) {
            // 结果条：宽度按该项得票比例
            Box(
                modifier = Modifier
                    .fillMaxWidth(item.rateFloat.value.coerceIn(0f, 1f))
                    .height(intDpToDimen(36))
                    .background(Color(0x22E32416))
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = intDpToDimen(10), vertical = intDpToDimen(9)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            VocText(
                text = item.title ?: "",
                fontSize = sp(14),
                color = Color(0xFF333333),
                modifier = Modifier.weight(1f)
            )
            if (showResult) {
                VocText(text = "${item.votes.value}票 ${item.rate.value}", fontSize = sp(12), color = Color(0xFF999999))
            }
        }
    }
}

/**
 * 提交选中的选项；成功后本地给选中项加一票并重算比例。
 */
private fun submitVote(model: VoteComposableModel, onDone: () -> Unit, onFail: (String) -> Unit) {
    // With nothing selected, the function returns without calling either callback and the button
    // simply stays.
    val selected = model.items.filter { it.selected.value }
    if (selected.isEmpty()) return
    val params = HashMap<String, String>()
    // Falls back to the first selected item's voteId when the model has no id.
    params["vote_id"] = model.id ?: selected[0].voteId
    params["item_id"] = selected.joinToString(",") { it.id ?: "" }
    // The request runs on the io scheduler and both callbacks run on the main thread, so they can
    // change Compose state and show a Toast. A failure passes the error message to onFail, or a
    // default text when the error has none.
    XhnRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java)
        .setVote(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            // Counts come from local arithmetic, not from the response. Example: votes of 2 and 1,
            // with the first option selected, become 3 and 1, for a total of 4. The rates are 0.75
            // and 0.25, shown as "75%" and "25%". toInt truncates, so 1 vote of 3 shows "33%".
            selected.forEach { it.votes.value = it.votes.value + 1 }
            val total = model.items.sumOf { it.votes.value }
            model.items.forEach {
                val rate = if (total > 0) it.votes.value.toFloat() / total else 0f
                it.rateFloat.value = rate
                it.rateFloatValue = rate
                it.rate.value = "${(rate * 100).toInt()}%"
            }
            onDone()
        }, { error ->
            onFail(error.message ?: "投票失败")
        })
}
