// Hands on to androidx.compose.material3.TooltipScope.
@file:OptIn(ExperimentalMaterial3Api::class)

package material

import androidx.compose.material3.ExperimentalMaterial3Api

typealias TooltipScope = androidx.compose.material3.TooltipScope
