// Hands on to CameraX camera2's CameraUnavailableExceptionHelper.createFrom.
@file:SuppressLint("RestrictedApi")

package W1

import android.annotation.SuppressLint
import androidx.camera.camera2.internal.CameraUnavailableExceptionHelper
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException

/** The CameraUnavailableException for a camera access failure. */
fun s_2(e: CameraAccessExceptionCompat): CameraUnavailableException = CameraUnavailableExceptionHelper.createFrom(e)
