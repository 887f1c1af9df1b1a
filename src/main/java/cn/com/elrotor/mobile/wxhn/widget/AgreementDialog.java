/*
 * Shows a modal consent dialog in which the two bracketed title phrases inside the message are
 * turned into tappable links. showAgreement builds the dialog through createDialog, which wires
 * the agree and disagree buttons to the callback. It then builds the message, attaches one
 * ClickableSpan per title and hands the text to setMessageSpannable so taps reach the spans. Each
 * link opens an in-app web page through an ARouter route, and BaseApplication.sIsXinhunan chooses
 * the address.
 */
package cn.com.elrotor.mobile.wxhn.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.zhengwu.R;

import com.alibaba.android.arouter.launcher.ARouter;

public class AgreementDialog extends Dialog {


    /**
     * Private, so dialogs are built only through createDialog with the CustomConfirmDialog style.
     */
    private AgreementDialog(Context context, int theme) {
        super(context, theme);
    }

    private static AgreementDialog createDialog(Context context, final AgreementDialog.AgreementCallback callback) {
        final AgreementDialog dialog = new AgreementDialog(context, R.style.CustomConfirmDialog);
        dialog.setContentView(R.layout.item_confirm_dialog);
        // Centres the dialog by setting gravity on the window's attributes object.
        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // Not cancelable, so the back key cannot close it and the user has to tap one of the two
        // buttons.
        dialog.setCancelable(false);

        Button confirmButton = (Button) dialog.findViewById(R.id.btnConfirm);
        confirmButton.setText("同意");
        // Each button notifies the callback first and dismisses afterwards; a null callback throws
        // here when a button is tapped.
        confirmButton.setOnClickListener(view -> {
            callback.onAgree();
            dialog.dismiss();
        });
        Button cancelButton = (Button) dialog.findViewById(R.id.btnCancelConfirm);
        cancelButton.setOnClickListener(view -> {
            callback.onDisagree();
            dialog.dismiss();
        });
        cancelButton.setText("暂不同意");
        return dialog;
    }

    public static void showAgreement(Context context, final AgreementDialog.AgreementCallback callback) {
        AgreementDialog dialog = createDialog(context, callback);
        String message = "       感谢您使用\"" + context.getResources().getString(cn.com.elrotor.loginutil.R.string.application_name) + "\",我们非常重视隐私和个人信息保护。" +
                "在您使用的过程中，我们可能会对您的部分个人信息进行收集、使用和共享。" +
                "请您先认真阅读《用户协议》和《隐私条款》的全部条款，并确定我们对您个人信息的处理规则，" +
                "接受以上两个条款并点击“同意”后，再开始使用我们的服务。" +
                "我们会尽力保护您的个人信息安全。";
        // Each span range runs from the first occurrence of its bracketed title to start plus
        // title length, with the end exclusive. If the message stops containing a title, indexOf
        // returns -1 and setSpan throws.
        int userAgreeStart = message.indexOf("《用户协议》");
        int userAgreeEnd = userAgreeStart + "《用户协议》".length();
        int policyStart = message.indexOf("《隐私条款》");
        int policyEnd = policyStart + "《隐私条款》".length();

        SpannableString spannableString = new SpannableString(message);
        ClickableSpan clickableSpan = new TextClickAble() {
            @Override
            public void onClick(@NonNull View widget) {
                super.onClick(widget);
                // The agreement page address depends on BaseApplication.sIsXinhunan; the other
                // branch appends the appid string resource as a query parameter.
                String url = BaseApplication.sIsXinhunan ?
                        "https://m.news.example/app/agreement.html"
                        : "https://api.news.example/api/agreement/index?appid=" + context.getResources().getString(cn.com.elrotor.mobile.pay.R.string.appid);
                ARouter.getInstance()
                        .build("/social_sdk_library/web")
                        .withString("url", url)
                        .withString("title", "用户协议")
                        .navigation();
            }

        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        spannableString.setSpan(clickableSpan, userAgreeStart, userAgreeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new TextClickAble() {
            @Override
            public void onClick(@NonNull View widget) {
                super.onClick(widget);
                // The sIsXinhunan branch opens the privacy page without a title extra; the other
                // branch passes the title along with the appid and ph parameters.
                if (BaseApplication.sIsXinhunan) {
                    ARouter.getInstance()
                            .build("/social_sdk_library/web")
                            .withString("url", "https://m.news.example/app/policy.html")
                            .navigation();
                } else {
                    String url = "https://api.news.example/api/agreement/policy?appid=" +
                            context.getResources().getString(cn.com.elrotor.mobile.pay.R.string.appid) + "&ph=and";
                    ARouter.getInstance()
                            .build("/social_sdk_library/web")
                            .withString("url", url)
                            .withString("title", "隐私条款")
                            .navigation();
                }
            }
        };
        spannableString.setSpan(clickableSpan2, policyStart, policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Goes through setMessageSpannable rather than setMessageText, because only it installs
        // the movement method that delivers clicks to the spans.
        dialog.setMessageSpannable(dialog, spannableString);
        dialog.show();
    }


    /**
     * Sets plain text with no link handling. The second parameter is the text itself, and nothing
     * happens if the layout has no confirm_msg view.
     */
    public void setMessageText(AgreementDialog dialog, String messageId) {
        TextView tvInfo = (TextView) dialog.findViewById(R.id.confirm_msg);
        if (tvInfo != null) {
            tvInfo.setText(messageId);
        }
    }

    private void setMessageSpannable(AgreementDialog dialog, SpannableString messageId) {
        TextView tvInfo = (TextView) dialog.findViewById(R.id.confirm_msg);
        if (tvInfo != null) {
            tvInfo.setText(messageId);
            // Without LinkMovementMethod the TextView would draw the spans but never call their
            // onClick.
            tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Both methods must be implemented; each button of the dialog calls exactly one of them before
     * dismissing.
     */
    public static abstract class AgreementCallback {
        public abstract void onDisagree();

        public abstract void onAgree();
    }

    /**
     * Link style shared by both spans; onClick does nothing here, so subclasses override it to
     * act.
     */
    public static class TextClickAble extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Applied after super so the fixed colour, the missing underline and the cleared
            // shadow replace the default link look.
            ds.setColor(Color.parseColor("#ef1c00"));
            //设置文件的下划线为false ,去掉游侠的下划线
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }

        @Override
        public void onClick(@NonNull View widget) {

        }
    }
}
