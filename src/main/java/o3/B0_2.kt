// Hands on to androidx.compose.runtime.ProduceStateScope, the scope produceState's producer runs in.
package o3

typealias B0_2 = androidx.compose.runtime.ProduceStateScope<Any?>
