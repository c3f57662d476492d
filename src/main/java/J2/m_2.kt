// Hands on to androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical.
package J2

typealias m_2 = androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical
