/*
 * Resolves ViewModels and other objects by exact class through lookup maps that subclasses
 * override, each empty by default. Map values are lambdas, so each lookup builds a fresh creator
 * or instance.
 */
package dev.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

public abstract class ViewModelFactory : ViewModelProvider.Factory {
    protected open val modelFactories: Map<KClass<out ViewModel>, () -> ViewModel> = emptyMap()
    protected open val creators: Map<KClass<out ViewModel>, () -> ViewModelCreator> = emptyMap()
    protected open val manualProviders: Map<KClass<*>, () -> Any> = emptyMap()

    // Creators that take the CreationExtras are tried before the plain factories.
    public final override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        // Lookup uses the exact KClass, so a subclass or supertype of a registered class is not
        // found. With neither map holding the class, an IllegalArgumentException is thrown.
        creators[modelClass]?.let { creator ->
            @Suppress("UNCHECKED_CAST")
            return creator().create(extras) as T
        } ?: modelFactories[modelClass]?.let { factory ->
            @Suppress("UNCHECKED_CAST")
            return factory() as T
        } ?: throw IllegalArgumentException("Unknown model class $modelClass")
    }

    @Suppress("UNCHECKED_CAST")
    public fun <FactoryType : Any> getManualProvider(factoryClass: KClass<FactoryType>): () -> FactoryType {
        // The lambda is returned without being invoked, and its result type is not checked here.
        return (
            manualProviders[factoryClass]
                ?: error("No manual viewModel provider found for $factoryClass")
            ) as () -> FactoryType
    }
}
