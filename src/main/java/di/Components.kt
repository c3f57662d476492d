package di

import com.arkivanov.decompose.router.stack.StackNavigation
import javax.inject.Provider
import root.RootConfig

/** The activity's part of the graph: the root component it shows. */
class ActivityComponent(val root: root.RootComponent)

/** The root's part of the graph: its navigation. */
class RootComponent(val routerProvider: Provider<StackNavigation<RootConfig>>)
