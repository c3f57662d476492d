// Hands on to androidx.compose.material3.DatePickerState.
@file:OptIn(ExperimentalMaterial3Api::class)

package app.fling

import androidx.compose.material3.ExperimentalMaterial3Api

typealias n1_2 = androidx.compose.material3.DatePickerState
