// Hands on to kotlin.NoWhenBranchMatchedException.
package Vb

typealias w_2 = NoWhenBranchMatchedException
