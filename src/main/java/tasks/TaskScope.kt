// Hands on to kotlinx.coroutines.CoroutineScope.
@file:JvmName("TaskScopeAlias")

package tasks

typealias TaskScope = kotlinx.coroutines.CoroutineScope
