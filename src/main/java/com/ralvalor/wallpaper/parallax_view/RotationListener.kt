/*
 * Turns rotation deltas into tilt on the library parallax view held by a ParallaxView. Once the
 * view has a non-zero width or height and a load is pending, each callback starts one background
 * load of the layers. If parallax is on, it adds the scaled deltas, in degrees, to the view's
 * sizes, clamps each to ±45, stores scales as sizes divided by 45, and invalidates. The wallpaper
 * delegate is told on every call, even when layers is null.
 */
package com.ralvalor.wallpaper.parallax_view

import app.parallax.ParallaxListener

class RotationListener(val parallaxView: ParallaxView) : ParallaxListener.ParallaxOffsetListener {

    override fun onOffsetsChanged(angleChangeRad: FloatArray) {
        if (parallaxView.parallaxView.layers != null) {
            // Starts loading the layers in the background once the view has a size
            if (parallaxView.parallaxView.isLoadPending &&
                (parallaxView.parallaxView.viewWidth != 0 || parallaxView.parallaxView.viewHeight != 0)
            ) {
                // The load runs off the calling thread. The pending flag is cleared right after
                // the start, so later callbacks start no second load.
                Thread { parallaxView.parallaxView.loadLayers() }.start()
                parallaxView.parallaxView.isLoadPending = false
            }
            if (parallaxView.parallaxView.isParallaxEnabled) {
                // axisMapping picks which delta index drives each axis, and primaryOffsets
                // multiplies that delta before the radian-to-degree conversion.
                val maxAngle = 45f
                // Rotation deltas are converted from radians to degrees
                val angles = floatArrayOf(
                    (parallaxView.parallaxView.primaryOffsets[0] *
                            angleChangeRad[parallaxView.parallaxView.axisMapping[0]] *
                            180f / Math.PI).toFloat(),
                    (parallaxView.parallaxView.primaryOffsets[1] *
                            angleChangeRad[parallaxView.parallaxView.axisMapping[1]] *
                            180f / Math.PI).toFloat()
                )
                // The stored sizes act as running totals. For example, a total of 40 plus a delta
                // of 0.1 rad with a factor of 1 gives about 45.73, which is clamped to 45.
                val sizes = floatArrayOf(
                    parallaxView.parallaxView.sizes[0] + angles[0],
                    parallaxView.parallaxView.sizes[1] + angles[1]
                )
                val clampedX =
                    Math.max(
                        Math.min(
                            sizes[0],
                            maxAngle
                        ), -maxAngle
                    )
                val clampedY =
                    Math.max(
                        Math.min(
                            sizes[1],
                            maxAngle
                        ), -maxAngle
                    )
                sizes[0] = clampedX
                sizes[1] = clampedY
                parallaxView.parallaxView.sizes[0] = sizes[0]
                parallaxView.parallaxView.sizes[1] = sizes[1]
                // The scale stays within -1..1 because sizes was just clamped to ±45; in the
                // example above it becomes 1.0.
                parallaxView.parallaxView.scales[0] =
                    parallaxView.parallaxView.sizes[0] / 45f
                parallaxView.parallaxView.scales[1] =
                    parallaxView.parallaxView.sizes[1] / 45f
                parallaxView.parallaxView.invalidate()
            }
        }
        parallaxView.wallpaperServiceDelegate?.onAngleChanged();
    }
}
