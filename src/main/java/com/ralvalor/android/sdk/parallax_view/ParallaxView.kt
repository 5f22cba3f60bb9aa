package com.ralvalor.android.sdk.parallax_view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * Draws the layers of a parallax package back to front, each shifted by the tilt ([scales], -1..1)
 * times its speed and offsets. RotationListener feeds the tilt; the layer bitmaps are decoded by
 * loadLayers() once the view has a size.
 */
class ParallaxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    enum class Layer { LAYER_BACK, LAYER_MIDDLE, LAYER_FRONT }

    /**
     * One layer image: [path] of its webp, its [speed] and its offsets as parts of the view size.
     */
    class LayerSource(
        val layer: Layer,
        val path: String,
        val speed: Float,
        val percentOffsetX: Float,
        val percentOffsetY: Float,
    )

    /**
     * [ratio] is width over height of the layer images.
     */
    class ParallaxMetadata(
        val ratio: Float,
        val layers: Map<Layer, LayerSource>,
    )

    @Volatile
    var renderEnabled = false

    /**
     * The decoded layers.
     */
    val layers: MutableMap<Layer, Bitmap> = java.util.concurrent.ConcurrentHashMap()

    @Volatile
    var isLoadPending = false
    var viewWidth = 0
        private set
    var viewHeight = 0
        private set
    var isParallaxEnabled = true

    /** Sign and strength of the tilt on each axis. */
    val primaryOffsets = floatArrayOf(1f, 1f)

    /** Which rotation axis feeds x and y. */
    val axisMapping = intArrayOf(1, 0)

    /** Accumulated tilt in degrees, kept within -45..45. */
    val sizes = floatArrayOf(0f, 0f)

    /** Tilt as a part of its limit, -1..1. */
    val scales = floatArrayOf(0f, 0f)

    private var metadata: ParallaxMetadata? = null
    private val source = Rect()
    private val target = Rect()

    fun setParallaxMetadata(metadata: ParallaxMetadata) {
        synchronized(layers) {
            this.metadata = metadata
            layers.clear()
        }
        isLoadPending = true
        if (viewWidth != 0 || viewHeight != 0) {
            Thread { loadLayers() }.start()
            isLoadPending = false
        }
    }

    /**
     * Decodes every layer of the current metadata; runs off the main thread.
     */
    fun loadLayers() {
        val metadata = metadata ?: return
        metadata.layers.forEach { (layer, layerSource) ->
            BitmapFactory.decodeFile(layerSource.path)?.let {
                synchronized(layers) { if (this.metadata === metadata) layers[layer] = it }
            }
        }
        renderEnabled = true
        postInvalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val metadata = metadata ?: return
        if (!renderEnabled) return
        for (layer in Layer.values()) {
            val bitmap = layers[layer] ?: continue
            val layerSource = metadata.layers[layer] ?: continue
            // Covers the view with a margin of the layer's offsets on each side, then shifts it by
            // the tilt.
            val marginX = (width * layerSource.percentOffsetX).toInt()
            val marginY = (height * layerSource.percentOffsetY).toInt()
            val dx = (scales[0] * layerSource.speed * marginX).toInt()
            val dy = (scales[1] * layerSource.speed * marginY).toInt()
            source.set(0, 0, bitmap.width, bitmap.height)
            target.set(-marginX + dx, -marginY + dy, width + marginX + dx, height + marginY + dy)
            canvas.drawBitmap(bitmap, source, target, null)
        }
    }
}
