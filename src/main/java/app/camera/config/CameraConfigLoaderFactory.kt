/*
 * Dagger factory for CameraConfigLoader: it keeps a repository Provider and, on each get(), reads
 * that provider and wraps the result in a new loader.
 */
package app.camera.config

import app.feedback.FeatureConfigRepositoryImpl
import javax.inject.Provider
import dagger.internal.Factory

class CameraConfigLoaderFactory : Factory<CameraConfigLoader> {
  val featureConfigRepositoryProvider: Provider<FeatureConfigRepositoryImpl>

  constructor(featureConfigRepository: Provider<FeatureConfigRepositoryImpl>) {
    this.featureConfigRepositoryProvider = featureConfigRepository
  }

  public override fun `get`(): CameraConfigLoader = newInstance(featureConfigRepositoryProvider.get())

  public companion object {
    // Builds the loader from a repository already in hand, without going through the provider.
    public fun newInstance(featureConfigRepository: FeatureConfigRepositoryImpl):
        CameraConfigLoader = CameraConfigLoader(featureConfigRepository)
  }
}
