// Hands on to coil3.size.SizeResolver: a is the size it resolves.
package w8

interface k_2 : coil3.size.SizeResolver {
    suspend fun a(): coil3.size.Size

    override suspend fun size(): coil3.size.Size = a()
}
