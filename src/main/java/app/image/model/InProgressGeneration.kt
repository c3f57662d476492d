/*
 * Holds Progress entries and computes their count and smallest value once, at construction;
 * equality, hashing and toString use only the data list.
 */
package app.image.model

import app.generation.Progress

class InProgressGeneration(
    val data: List<Progress> = emptyList(),
) {
    val size = data.size
    /**
     * Values 0.7 and 0.2 give 0.2; an empty list gives 0.
     */
    val progress = data.sortedBy { it.value }.firstOrNull()?.value ?: 0F

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InProgressGeneration) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int = data.hashCode()

    override fun toString(): String = "InProgressGeneration(data=$data)"
}
