package com.x.thrift.onboarding.task.service.thriftjava

/**
 * A profile's debug details. A string the input left out arrives as null with its bit in
 * [presentMask] clear, and reads as "".
 */
class DebugProfileInfo(identifier: String?, presentMask: Int, name: String?, description: String?) {
    val identifier: String = identifier ?: ""
    val name: String = name ?: ""
    val description: String = description ?: ""
}
