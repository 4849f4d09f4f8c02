// Stand-in for compose runtime-saveable's internal SaveableStateHolderImpl: the saved states by key
// and the registries of the keys on screen.
package k0

import androidx.compose.runtime.saveable.SaveableStateRegistry

class SaveableStateHolderImpl {
    @JvmField val savedStates = mutableMapOf<Any?, Map<String, List<Any?>>>()
    @JvmField val registries = Registries()
}

class Registries {
    private val registries = HashMap<Any?, SaveableStateRegistry>()
    fun contains(key: Any?): Boolean = registries.containsKey(key)
    fun set(key: Any?, registry: SaveableStateRegistry) { registries[key] = registry }
    fun remove(key: Any?) = registries.remove(key)
}
