package app.camera.config

import app.feedback.FeatureConfigRepositoryImpl
import javax.inject.Provider as a_2
import dagger.internal.Factory as c_2

class CameraConfigLoaderFactory : c_2<CameraConfigLoader> {
  val featureConfigRepositoryProvider: a_2<FeatureConfigRepositoryImpl>

  constructor(featureConfigRepository: a_2<FeatureConfigRepositoryImpl>) {
    this.featureConfigRepositoryProvider = featureConfigRepository
  }

  /**
   * Each call constructs a new CameraConfigLoader and fetches the repository from the provider
   * again.
   */
  public override fun `get`(): CameraConfigLoader = newInstance(featureConfigRepositoryProvider.get())

  public companion object {
    public fun newInstance(featureConfigRepository: FeatureConfigRepositoryImpl):
        CameraConfigLoader = CameraConfigLoader(featureConfigRepository)
  }
}
