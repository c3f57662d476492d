// Hands on to androidx.compose.material3.SheetState.
@file:OptIn(ExperimentalMaterial3Api::class)

package app.fling

import androidx.compose.material3.ExperimentalMaterial3Api

typealias U3_2 = androidx.compose.material3.SheetState
