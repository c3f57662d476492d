package app.conversation

import credentials.CredentialsRepository

/** What the home asks about the device's user. */
class DeviceInfo(private val credentialsRepository: CredentialsRepository) {
    fun isAuthenticated(): Boolean = credentialsRepository.credentials.value != null
}
