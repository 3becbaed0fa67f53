/*
 * Draws the eight sample cards into one off-screen Compose scene and writes the frame as a PNG to
 * the path in args[0]. The image is fixed at 480 by 1030 pixels on a light grey ground, with 8dp
 * between cards, so any card drawn past the bottom edge is not in the image.
 */
package app.compose.singletons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.io.File
import org.jetbrains.skia.EncodedImageFormat

/** Renders the eight card previews one under another into the PNG file named by the argument. */
fun main(args: Array<String>) {
    val previews = listOf(
        ExclusiveLiveComposables.lambdaItem4, ExclusiveLiveComposables.lambdaItem5,
        ExclusiveLiveComposables.lambdaItem6, ExclusiveLiveComposables.lambdaBean,
        HotExchangeComposables.lambdaItem1, HotExchangeComposables.lambdaItem2,
        HotExchangeComposables.lambdaItem3, HotExchangeComposables.lambdaItem4,
    )
    val scene = ImageComposeScene(width = 480, height = 1030) {
        Column(
            Modifier.fillMaxSize().background(Color(0xFFEEEEEE)).padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            previews.forEach { it() }
        }
    }
    // render() draws one frame; the bytes are taken before close() frees the scene, and the !!
    // throws if PNG encoding gives null.
    val png = scene.render().encodeToData(EncodedImageFormat.PNG)!!.bytes
    scene.close()
    File(args[0]).writeBytes(png)
}
