/*
 * Base activity that builds its screen with Compose and passes activity results on to registered
 * listeners. onCreate enables edge-to-edge, runs the onPreCreate hook, then sets XhnTheme content
 * around ComposableContent. By default that draws renderContentLayer: an immersive column with the
 * action bar above whatever renderContent supplies. Subclasses provide the bar title through
 * getActionBarTitle and the body through renderContent.
 */
package cn.com.elrotor.composebase.mvvm.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import cn.com.elrotor.composebase.R
import cn.com.elrotor.composebase.composables.ImmerseComposable
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.theme.XhnTheme

abstract class BaseComposeActivity : AppCompatActivity(), ResultActivity {
    /**
     * Listeners in the order added. Adding does not check for duplicates, so a listener added
     * twice is called twice per result.
     */
    private val listeners = ArrayList<ReturnActivityListener>()
    @Composable
    open fun renderActionBar() {
        // The Row holds only the back button at the start, while the title is a sibling centred by
        // contentAlignment. The title therefore stays centred in the bar whatever the button's
        // width.
        Box(
            modifier = Modifier
                .height(intDpToDimen(41))
                .padding(horizontal = intDpToDimen(13)),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(R.mipmap.icon_back),
                    contentDescription = "back_btn",
                    modifier = Modifier
                        .size(intDpToDimen(23))
                        .align(Alignment.CenterVertically)
                        .clickable(onClick = { finish() }),
                    contentScale = ContentScale.Inside
                )
            }
            VocText(
                text = getActionBarTitle(),
                modifier = Modifier,
                color = Color.Black,
                fontSize = sp(15),
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    fun renderContentLayer() {
        ImmerseComposable {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The action bar is emitted first, so it sits above the subclass content in the
                // column.
                renderActionBar()
                renderContent()
            }
        }
    }

    @Composable
    open fun renderContent() {

    }

    // Called before the compose content is set.
    open fun onPreCreate() {

    }

    open fun getActionBarTitle(): String {
        return ""
    }

    open fun shouldShowActionBar(): Boolean {
        return true
    }

    override fun addActivityResultList(listener: ReturnActivityListener?) {
        // Null listeners are ignored instead of being stored.
        listener?.let {
            listeners.add(listener)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Iterates over a copy, so a listener may add or remove listeners inside its callback
        // without breaking this loop.
        for (listener in ArrayList(listeners)) {
            listener.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Runs after super.onCreate and edge-to-edge but before setContent, so state prepared here
        // is ready for the first composition.
        onPreCreate()
        setContent {
            XhnTheme() {
                ComposableContent()
            }
        }
    }

    /**
     * The whole screen: the action bar layer by default; activities that draw their own screen override it.
     */
    @Composable
    open fun ComposableContent() {
        // Overriding ComposableContent replaces this whole layer, action bar included.
        renderContentLayer()
    }

    override fun removeActivityResultList(listener: ReturnActivityListener?) {
        listener?.let {
            // ArrayList.remove drops only the first equal entry; a duplicate added earlier stays
            // registered.
            listeners.remove(listener)
        }
    }
}
