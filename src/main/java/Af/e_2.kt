// Hands on to kotlin.reflect.KFunction (remembered function references).
package Af

typealias e_2 = kotlin.reflect.KFunction<*>
