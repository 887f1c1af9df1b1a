/*
 * Shows a privacy consent screen during the splash flow and moves the flow on once the user has
 * agreed. A stored boolean under "privacy_policy_pref_key_v2" is read into Compose state on first
 * composition. If it is true, the screen calls model.findNextTask() and draws nothing. Otherwise
 * it draws a scrolling agreement text, optional filing numbers, and refuse and agree buttons; each
 * of the two bracketed document names in the text is styled and tagged so that a tap opens a view
 * intent for a URL built from string resources. Refusing calls model.exitApp(); agreeing writes
 * the same key, initializes the application and sets the state, so the next recomposition hands
 * control to findNextTask().
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.composebase.theme.fontFamily
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.wxhn.push.PushDeviceTokenUtil

internal class PrivacyAgreementComposablePrivacyAgreementComposableClosure(val model: SplashViewModel) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // remember means the preference is read once, when this composable first enters
        // composition. After that, only the agree button changes the value, so a later save made
        // elsewhere is not picked up while the screen is shown.
        var privacyAgreed by remember {
            // Defaults to false when nothing is stored, so a first launch always reaches the
            // consent UI. The key must match the one the agree button writes, or an accepted
            // consent would never be seen on the next launch.
            mutableStateOf(
                SharedPreferencesTools.readPreference(
                    "privacy_policy_pref_key_v2",
                    false
                )
            )
        }
        if (privacyAgreed) {
            // This runs during composition, not in a click handler. It therefore runs on each
            // recomposition while the flag is true, including the one triggered by the agree
            // button.
            model.findNextTask()
        } else {
            // The scroll state is remembered here and used only by the agreement text below. The
            // buttons therefore stay fixed while the long summary scrolls.
            val scrollableState = rememberScrollState()
            Box(modifier = Modifier.fillMaxHeight().fillMaxWidth()) {
                // FillBounds stretches the background drawable to the full box, ignoring its
                // aspect ratio.
                Image(
                    painter = painterResource(com.evnedor.wxhn.activity.R.mipmap.bg_privacy_policy),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                    contentScale = ContentScale.FillBounds
                )
                // All content sits in this column over the background image, inset 35 units on the
                // left and right.
                Column(
                    modifier = Modifier.padding(horizontal = intDpToDimen(35)),
                ) {
                    Row(modifier = Modifier.padding(top = intDpToDimen(70))) {
                        VocText(
                            "欢迎使用",
                            fontSize = 17.sp
                        )
                        // The application name comes from the application instance, not from the
                        // composition's context, and gets a full-width exclamation mark appended.
                        VocText(
                            text = ComposeBaseApplication.instance!!
                                    .getString(cn.com.elrotor.loginutil.R.string.application_name) + "！",
                            fontWeight = FontWeight.Bold,
                            fontSize = 19.sp,
                            modifier = Modifier.padding(start = intDpToDimen(9)),
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .height(intDpToDimen(8))
                            .fillMaxWidth()
                    )
                    // A small rounded accent bar, 33 by 4, drawn under the heading.
                    Box(
                        modifier = Modifier
                            .size(width = intDpToDimen(33), height = intDpToDimen(4))
                            .clip(RoundedCornerShape(5))
                            .background(color = androidx.compose.ui.graphics.Color(0xFFF76C54))
                    )
                    Spacer(
                        modifier = Modifier
                            .height(intDpToDimen(25))
                            .fillMaxWidth()
                    )

                    // Both paragraphs name each document once, so each tagged name appears twice.
                    // The index searches below depend on that exact wording; if the text changes,
                    // the literals searched for must change with it.
                    val allAgreementSummaryText =
                        "为了更好的提供阅读新闻和发布信息等相关服务，我们将通过《隐私政策》和《用户协议》说明我们及第三方SDK如何收集、使用、存储个人信息以及对您个人信息的隐私保护措施。\n" +
                                "\n" +
                                "我们深知个人信息对您的重要性，我们将以最高标准遵守法律法规要求。如您同意《隐私政策》和《用户协议》，请点击“同意”开始使用我们的产品和服务，我们将尽全力保护您的个人信息安全。"
                    // Each bracketed name is six characters including its brackets, which is why
                    // every end index is start + 6. For example, the first 《隐私政策》 starts at index
                    // 27, giving the range 27 to 33. The 和 sits at 33, so the first 《用户协议》 covers
                    // 34 to 40.
                    val userAgreementStart = allAgreementSummaryText.indexOf("《用户协议》")
                    val userAgreementEnd = userAgreementStart + 6
                    val privacyPolicyStart = allAgreementSummaryText.indexOf("《隐私政策》")
                    val privacyPolicyEnd = privacyPolicyStart + 6
                    // Searching from the end of the first match skips that match and finds the
                    // copy in the second paragraph. Without the start offset, indexOf would return
                    // the first range again and the second link would never be styled.
                    val secondUserAgreementStart =
                        allAgreementSummaryText.indexOf("《用户协议》", userAgreementEnd)
                    val secondUserAgreementEnd = secondUserAgreementStart + 6
                    val secondPrivacyPolicyStart =
                        allAgreementSummaryText.indexOf("《隐私政策》", privacyPolicyEnd)
                    val secondPrivacyPolicyEnd = secondPrivacyPolicyStart + 6
                    // the second paragraph is 87 characters long, so this is the end of the text
                    val summaryEnd = allAgreementSummaryText.indexOf(
                        "我们深知个人信息对您的重要性，我们将以最高标准遵守法律法规要求。如您同意《隐私政策》和《用户协议》，请点击“同意”开始使用我们的产品和服务，我们将尽全力保护您的个人信息安全。"
                    ) + 87
                    // The base color span is added first and the link spans afterwards, so on the
                    // four link ranges the red underlined style is layered over the base color.
                    val annotatedAgreementString = buildAnnotatedString {
                        append(allAgreementSummaryText)
                        addStyle(
                            style = SpanStyle(
                                color = androidx.compose.ui.graphics.Color(
                                    ComposeBaseApplication.instance!!.resources
                                        .getColor(com.evnedor.wxhn.activity.R.color.privacy_policy_bottom_text_color)
                                ),
                            ),
                            start = 0,
                            end = summaryEnd
                        )
                        addStyle(
                            style = SpanStyle(
                                color = androidx.compose.ui.graphics.Color(Color.parseColor("#e93324")),
                                textDecoration = TextDecoration.Underline
                            ),
                            start = userAgreementStart,
                            end = userAgreementEnd
                        )
                        addStyle(
                            style = SpanStyle(
                                color = androidx.compose.ui.graphics.Color(Color.parseColor("#e93324")),
                                textDecoration = TextDecoration.Underline
                            ),
                            start = secondUserAgreementStart,
                            end = secondUserAgreementEnd
                        )
                        addStyle(
                            style = SpanStyle(
                                color = androidx.compose.ui.graphics.Color(Color.parseColor("#e93324")),
                                textDecoration = TextDecoration.Underline
                            ),
                            start = privacyPolicyStart,
                            end = privacyPolicyEnd
                        )
                        addStyle(
                            style = SpanStyle(
                                color = androidx.compose.ui.graphics.Color(Color.parseColor("#e93324")),
                                textDecoration = TextDecoration.Underline
                            ),
                            start = secondPrivacyPolicyStart,
                            end = secondPrivacyPolicyEnd
                        )
                        // Each annotation is tagged with the name the click handler looks up.
                        // "yhxy" marks the two ranges that the user agreement styles cover, and
                        // "yszc" marks the two privacy policy ranges.
                        addStringAnnotation(
                            tag = "yhxy",
                            annotation = "https://developer.android.com/jetpack/compose",
                            start = userAgreementStart,
                            end = userAgreementEnd,
                        )
                        addStringAnnotation(
                            tag = "yhxy",
                            annotation = "https://developer.android.com/jetpack/compose",
                            start = secondUserAgreementStart,
                            end = secondUserAgreementEnd,
                        )
                        addStringAnnotation(
                            tag = "yszc",
                            annotation = "https://developer.android.com/jetpack/compose",
                            start = privacyPolicyStart,
                            end = privacyPolicyEnd,
                        )
                        addStringAnnotation(
                            tag = "yszc",
                            annotation = "https://developer.android.com/jetpack/compose",
                            start = secondPrivacyPolicyStart,
                            end = secondPrivacyPolicyEnd,
                        )
                    }
                    // These are the only tags the click handler checks. A tag added to the
                    // annotated string but left out of this list would never respond to taps.
                    val agreementTags = listOf("yhxy", "yszc")
                    // weight(1.0f) gives the text all the column height that the other children
                    // leave over. Combined with verticalScroll, the text scrolls inside that space
                    // instead of pushing the buttons off screen.
                    ClickableText(
                        text = annotatedAgreementString,
                        modifier = Modifier
                            .weight(1.0f)
                            .verticalScroll(scrollableState),
                        style = TextStyle(
                            fontSize = 13.sp,
                            lineHeight = 18.sp,
                            fontFamily = fontFamily
                        ),
                        onClick = { offset ->
                            agreementTags.forEach { tag: String ->
                                annotatedAgreementString
                                    .getStringAnnotations(
                                        tag = tag,
                                        start = offset,
                                        end = offset
                                    )
                                    .firstOrNull()?.let { range ->
                                        if (range.tag == "yhxy") {
                                            // isChannelNine selects which resource holds the user
                                            // agreement base URL. Either way, the appid string
                                            // resource is appended directly, with no separator
                                            // added here.
                                            val agreementUrl = if (ComposeBaseApplication.isChannelNine)
                                                ComposeBaseApplication.instance!!.resources
                                                        .getString(cn.com.elrotor.mobile.video.R.string.xhn_user_agreement_url) + ComposeBaseApplication.instance!!.resources
                                                        .getString(cn.com.elrotor.mobile.video.R.string.appid)
                                            else
                                                ComposeBaseApplication.instance!!.resources
                                                        .getString(cn.com.elrotor.mobile.video.R.string.xhncloud_user_agreement) + ComposeBaseApplication.instance!!.resources
                                                        .getString(cn.com.elrotor.mobile.video.R.string.appid)
                                            // FLAG_ACTIVITY_NEW_TASK is needed because the
                                            // activity is started from the application context
                                            // rather than from an Activity.
                                            val intent = Intent()
                                            intent.action = Intent.ACTION_VIEW
                                            intent.data = Uri.parse(agreementUrl)
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            ComposeBaseApplication.instance!!.startActivity(intent)
                                        } else {
                                            // Reached for any matched tag other than "yhxy", which
                                            // with this tag list means "yszc". The same
                                            // isChannelNine choice and appid suffix apply, but
                                            // with the privacy policy resources.
                                            val privacyUrl = if (ComposeBaseApplication.isChannelNine)
                                                ComposeBaseApplication.instance!!.resources
                                                        .getString(cn.com.elrotor.mobile.video.R.string.xhn_privacy_policy) + ComposeBaseApplication.instance!!.resources
                                                        .getString(cn.com.elrotor.mobile.video.R.string.appid)
                                            else
                                                ComposeBaseApplication.instance!!.resources
                                                        .getString(cn.com.elrotor.mobile.video.R.string.xhncloud_privacy_policy) + ComposeBaseApplication.instance!!.resources
                                                        .getString(cn.com.elrotor.mobile.video.R.string.appid)
                                            val intent = Intent()
                                            intent.action = Intent.ACTION_VIEW
                                            intent.data = Uri.parse(privacyUrl)
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            ComposeBaseApplication.instance!!.startActivity(intent)
                                        }
                                    }
                            }
                        }
                    )
                    // getString returns a non-null string, so this is effectively an empty check.
                    // An empty ICP_NUM resource hides the line, and the empty branch draws
                    // nothing.
                    if (ComposeBaseApplication.instance!!.resources.getString(cn.com.elrotor.mobile.video.R.string.ICP_NUM)
                            .isNullOrEmpty()
                    ) {

                    } else {
                        // Centered in the column, small and light gray. It has no click handler,
                        // unlike the license line below.
                        VocText(
                            ComposeBaseApplication.instance!!.resources.getString(cn.com.elrotor.mobile.video.R.string.ICP_NUM),
                            fontSize = 10.sp, textAlign = TextAlign.Center,
                            color = androidx.compose.ui.graphics.Color.LightGray,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                        )
                    }
                    // Same empty check as above, applied to the license number resource.
                    if (ComposeBaseApplication.instance!!.resources.getString(cn.com.elrotor.mobile.video.R.string.XUKEZHENG_NUM)
                            .isNullOrEmpty()
                    ) {

                    } else {
                        VocText(
                            ComposeBaseApplication.instance!!.resources.getString(cn.com.elrotor.mobile.video.R.string.XUKEZHENG_NUM),
                            fontSize = 10.sp, textAlign = TextAlign.Center,
                            color = androidx.compose.ui.graphics.Color.LightGray,
                            modifier = Modifier
                                .padding(top = intDpToDimen(10))
                                .align(Alignment.CenterHorizontally)
                                .noAnimateClick {
                                    // The license URL uses the application's appId property as its
                                    // suffix, while the agreement links append the appid string
                                    // resource instead.
                                    val licenseUrl = ComposeBaseApplication.instance!!.resources
                                            .getString(cn.com.elrotor.mobile.video.R.string.XUKEZHENG_NUM_URL) + ComposeBaseApplication.instance!!.appId
                                    val intent = Intent()
                                    intent.action = Intent.ACTION_VIEW
                                    intent.data = Uri.parse(licenseUrl)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    ComposeBaseApplication.instance!!.startActivity(intent)
                                }
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .height(intDpToDimen(20))
                            .fillMaxWidth()
                    )
                    // The weighted spacer between the two buttons takes all the free width.
                    // SpaceEvenly is then left with nothing to distribute, so the buttons sit at
                    // the two ends of the row.
                    Row(
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Refusing does not write the preference, so the consent screen is shown
                        // again on the next launch.
                        Button(
                            onClick = {
                                model.exitApp()
                            },
                            modifier = Modifier
                                .padding(0.dp)
                                .width(intDpToDimen(100)),
                            shape = RoundedCornerShape(intDpToDimen(18)),
                            // the narrower padding of a text button leaves the words room on one line
                            contentPadding = ButtonDefaults.TextButtonContentPadding,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = androidx.compose.ui.graphics.Color(0xFFE8E8E8),
                                contentColor = androidx.compose.ui.graphics.Color(0xFF666666)
                            )
                        ) {
                            VocText(
                                text = stringResource(id = com.evnedor.wxhn.activity.R.string.app_page_notagree),
                                fontSize = 18.sp,
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight.Bold,
                                color = androidx.compose.ui.graphics.Color.Black
                            )
                        }

                        Spacer(modifier = Modifier.weight(1.0f))

                        // The order matters. The flag is persisted before initApp() so it is
                        // already stored when initialization runs. Setting privacyAgreed only
                        // schedules a recomposition, so setPrivacyAccepted and
                        // PushDeviceTokenUtil.update() still run in this handler before
                        // model.findNextTask() is called from the recomposed invoke().
                        Button(
                            onClick = {
                                SharedPreferencesTools.putBoolean("privacy_policy_pref_key_v2", true)
                                ComposeBaseApplication.instance!!.initApp()
                                privacyAgreed = true
                                SharedPreferencesTools.setPrivacyAccepted(true)
                                PushDeviceTokenUtil.update()
                            },
                            modifier = Modifier
                                .padding(0.dp)
                                .width(intDpToDimen(100)),
                            shape = RoundedCornerShape(intDpToDimen(18)),
                            contentPadding = ButtonDefaults.TextButtonContentPadding,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = androidx.compose.ui.graphics.Color(0xFFF76149),
                                contentColor = androidx.compose.ui.graphics.Color.White
                            )
                        ) {
                            VocText(
                                text = stringResource(id = com.evnedor.wxhn.activity.R.string.app_page_agreewith),
                                fontSize = 18.sp,
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                    // Bottom margin, so the buttons do not touch the screen edge.
                    Spacer(
                        modifier = Modifier
                            .height(intDpToDimen(40))
                            .fillMaxWidth()
                    )
                }
            }
        }
    }
}
