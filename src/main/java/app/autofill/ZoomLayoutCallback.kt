/*
 * Four-argument callback whose behaviour depends on mode. Mode 0 writes bounds into a
 * ViewStructure. Any other mode checks a zoom delta, a pan and a centroid, then stores a new Q_2
 * in the zoomable state, or throws with the rejected values.
 */
package app.autofill

import G3.i
import android.view.ViewStructure

import app.media.ui.isFiniteSize

import G3.e_2
import G3.a

import me.saket.telephoto.zoomable.RealZoomableState

import sg.Q_2

import kotlin.math.abs

class ZoomLayoutCallback(private val mode: Int, private val target: Any?) : (Any?, Any?, Any?, Any?) -> Any{
	override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any =
		when(mode){
			0 -> {
				val left = (p1 as Number).toInt()
				val top = (p2 as Number).toInt()
				val right = (p3 as Number).toInt()
				val bottom = (p4 as Number).toInt()
				(target as ViewStructure).setDimens(left, top, 0, 0, right - left, bottom - top)
			}

			else -> {
				val zoomDelta = (p1 as Number).toFloat()
				val panDelta = (p2 as e_2).a
				(p3 as Number).toFloat()
				val centroid = (p4 as e_2).a
				val isFinitePan = isFiniteSize(panDelta)
				// Comparisons with NaN are false, so the abs check rejects NaN as well as infinite
				// zoom deltas.
				val isValid = isFinitePan && abs(zoomDelta) <= Float.MAX_VALUE && isFiniteSize(centroid)
				val zoom = target as RealZoomableState
				when{
					isValid -> {
						// If f() returns null, nothing is stored and the call still returns Unit.
						zoom.f()?.let{ layout -> zoom.o.value = Q_2(layout, zoomDelta, zoom, centroid, panDelta) }
						Unit
					}
					else -> error("Can't transform with zoomDelta=$zoomDelta, panDelta=${e_2.i(panDelta)}, centroid=${e_2.i(centroid)}. ${zoom.i()}")
				}
			}
		}
}
