package text.selection

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Offset

/**
 * The spring that moves a selection position, settling within the default displacement threshold.
 */
internal val OffsetAnimationSpec: SpringSpec<Offset> =
    spring(visibilityThreshold = Offset(Spring.DefaultDisplacementThreshold, Spring.DefaultDisplacementThreshold))
