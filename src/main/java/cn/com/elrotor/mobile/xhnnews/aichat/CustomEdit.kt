/*
 * Builds a one-line input field on Compose's BasicTextField, with an optional leading image, a
 * placeholder and a trailing clear icon. The caller owns the text: it passes in value and gets
 * every edit through onValueChange, including the empty string sent when the clear icon is tapped.
 * The only local state is a focus flag, which decides whether the clear icon appears.
 */
package cn.com.elrotor.mobile.xhnnews.aichat

import cn.com.elrotor.composebase.composables.hexColor
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.composables.toColor

/**
 * Passing iconRes as -1, the default, leaves out the leading image. The modifier has no default,
 * so the caller must supply one, and the focus listener below is added to it.
 */
@Composable
fun CustomEdit(
    value: String = "",
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    placeholder: String = "请输入",
    @DrawableRes iconRes: Int = -1,
    iconSpacing: Dp = 6.dp,
    singleLine: Boolean = true,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    cursorBrush: Brush = SolidColor(MaterialTheme.colorScheme.primary),
    placeholderColor: Color = hexColor("#A2A9C5"),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    showClearButton: Boolean = true,
) {
    // The clear button is only offered while the field has focus
    var showClear by remember { mutableStateOf(false) }

    // onFocusChanged is chained onto the caller's modifier, so focus changes on the field itself
    // update showClear and redraw the decoration.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.onFocusChanged { showClear = it.isFocused },
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = verticalAlignment
            ) {
                // The -1 check skips both the image and its spacer. Any other value is loaded as a
                // drawable resource.
                if (iconRes != -1) {
                    Image(painterResource(iconRes), contentDescription = null)
                    Spacer(modifier = Modifier.width(iconSpacing))
                }
                // weight(1f) gives the text area all the width left after the icon and the clear
                // button, which keeps the clear button at the far end.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    // The placeholder shares the Box and textStyle with the real text, so it sits
                    // exactly where typed text will appear. It shows only while value is empty.
                    if (value.isEmpty()) {
                        VocText(
                            text = placeholder,
                            color = placeholderColor,
                            style = textStyle
                        )
                    }
                    // innerTextField is drawn after the placeholder, so the cursor and text paint
                    // on top of it.
                    innerTextField()
                }

                // All three conditions must hold. For example, a focused field holding "abc" with
                // showClearButton true shows the icon, while losing focus or clearing the text
                // hides it.
                if (showClearButton && showClear && value.isNotEmpty()) {
                    Image(
                        imageVector = Icons.Filled.Clear,
                        contentDescription = null,
                        modifier = Modifier.clickable {
                            // Clearing goes through onValueChange, so the text changes only once
                            // the caller updates value.
                            onValueChange("")
                        }
                    )
                }
            }
        },
    )
}
