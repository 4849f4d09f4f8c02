// Stand-in for compose runtime-saveable's internal SaveableStateHolderImpl: l the saved states by
// key, m the registries of the keys on screen (b: contains, m: set).
package k0

import androidx.compose.runtime.saveable.SaveableStateRegistry

class e_2 {
    @JvmField val l = mutableMapOf<Any?, Map<String, List<Any?>>>()
    @JvmField val m = Registries()
}

class Registries {
    private val registries = HashMap<Any?, SaveableStateRegistry>()
    fun b(key: Any?): Boolean = registries.containsKey(key)
    fun m(key: Any?, registry: SaveableStateRegistry) { registries[key] = registry }
    fun remove(key: Any?) = registries.remove(key)
}
