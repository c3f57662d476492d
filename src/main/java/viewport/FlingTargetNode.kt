package viewport

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Velocity

/** A node that carries on a released gesture as a fling. */
abstract class FlingTargetNode : Modifier.Node() {
    abstract suspend fun fling(velocity: Velocity)
}
