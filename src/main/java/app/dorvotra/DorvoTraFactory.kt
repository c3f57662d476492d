package app.dorvotra

import com.arkivanov.decompose.ComponentContext

/** Builds the viewer for the conversation of [args]; [navigation] is its parent's. */
fun DorvoTraDeps.create(
    componentContext: ComponentContext,
    args: DorvoTraArgs,
    navigation: ScreenComponentContext.Dismiss,
): DorvoTraComponent =
    DorvoTraComponent(componentContext, args, navigation, mainContext, repo.get(), shareChooser, analytics.get())
