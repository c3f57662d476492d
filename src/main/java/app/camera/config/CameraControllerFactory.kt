/*
 * Dagger factory that keeps one source per CameraController dependency; get() resolves each
 * source, takes the dispatcher from Repositories.provider, and newInstance runs the actual
 * construction.
 */
package app.camera.config

import android.content.Context
import app.camera.ZoomRange
import javax.inject.Provider as a_2
import app.feed.DispatcherContext as CoroutineContextProvider
import coroutine.Repositories
import dagger.internal.InstanceFactory as b_2
import dagger.internal.Factory as c_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher as x_2
import permission.PermissionController as PermissionGateway

class CameraControllerFactory : c_2<CameraController> {
  val cameraPermissionControllerProvider: a_2<PermissionGateway>

  /**
   * Typed with ZoomRange, but newInstance takes this value as Any and casts it back.
   */
  val frameProcessorFactoryProvider: b_2<ZoomRange>

  /**
   * Typed as the concrete CameraConfigLoaderFactory rather than a Provider; its get() returns a
   * CameraConfigLoader, matching newInstance's loader parameter.
   */
  val cameraConfigLoaderFactoryProvider: CameraConfigLoaderFactory

  val scopeProvider: b_2<CoroutineScope>

  /**
   * Its get() supplies the CoroutineContext that the controller receives as coroutineContext.
   */
  val mainContextProvider: CoroutineContextProvider

  val appContextProvider: b_2<Context>

  constructor(
    cameraPermissionController: a_2<PermissionGateway>,
    frameProcessorFactory: b_2<ZoomRange>,
    cameraConfigLoaderFactory: CameraConfigLoaderFactory,
    scope: b_2<CoroutineScope>,
    mainContext: CoroutineContextProvider,
    appContext: b_2<Context>,
  ) {
    // Only stores the sources; nothing is resolved until get() runs, so building the factory needs
    // no ready dependencies.
    this.cameraPermissionControllerProvider = cameraPermissionController
    this.frameProcessorFactoryProvider = frameProcessorFactory
    this.cameraConfigLoaderFactoryProvider = cameraConfigLoaderFactory
    this.scopeProvider = scope
    this.mainContextProvider = mainContext
    this.appContextProvider = appContext
  }

  /**
   * Each call builds a new controller with a fresh CameraConfigLoader. Providers and the
   * loader factory are read with get(), b_2 values too. The repository comes from
   * Repositories.provider, not a constructor argument.
   */
  public override fun `get`(): CameraController = newInstance(
      cameraPermissionControllerProvider.get(),
      frameProcessorFactoryProvider.get(),
      cameraConfigLoaderFactoryProvider.get(),
      scopeProvider.get(),
      Repositories.provider.get(),
      mainContextProvider.get(),
      appContextProvider.get()
  )

  public companion object {
    // frameProcessorFactory arrives as Any and is cast to ZoomRange, so a value of any other type
    // throws ClassCastException at construction.
    public fun newInstance(
      cameraPermissionController: PermissionGateway,
      frameProcessorFactory: Any,
      cameraConfigLoaderFactory: CameraConfigLoader,
      scope: CoroutineScope,
      repository: x_2,
      mainContext: CoroutineContext,
      appContext: Context,
    ): CameraController = CameraController(cameraPermissionController,
        frameProcessorFactory as ZoomRange, cameraConfigLoaderFactory, scope, repository, mainContext, appContext)
  }
}
