/*
 * Checks the factory's lookup rules through a real ViewModelProvider. Both is registered in
 * creators and in modelFactories with different names, so the returned name shows which path built
 * it. Named is registered in modelFactories and its subclass Sub is not. The manual-provider tests
 * cover both a registered type and an unregistered one.
 */
package dev.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

open class Named(val name: String) : ViewModel()
class Both(name: String) : Named(name)
/**
 * Sub has no entry of its own, only its superclass Named does.
 */
class Sub : Named("")

class BothCreator : ViewModelCreator {
    override fun create(extras: CreationExtras) = Both(extras[USER]!!)
}

class ViewModelFactoryTest {
    val factory = object : ViewModelFactory() {
        override val creators = mapOf<KClass<out ViewModel>, () -> ViewModelCreator>(Both::class to ::BothCreator)
        override val modelFactories = mapOf<KClass<out ViewModel>, () -> ViewModel>(
            Both::class to { Both("") },
            Named::class to { Named("factory") },
        )
        override val manualProviders = mapOf<KClass<*>, () -> Any>(BothCreator::class to ::BothCreator)
    }
    /**
     * The value "extras" tells a creator-built model apart from the modelFactories names "" and
     * "factory".
     */
    val extras = MutableCreationExtras().apply { set(USER, "extras") }

    /**
     * Each call uses a fresh ViewModelStore, so no cached instance carries over between
     * assertions.
     */
    fun get(type: KClass<out Named>) = ViewModelProvider.create(ViewModelStore(), factory, extras).get(type).name

    @Test
    fun creatorsReadExtrasBeforeModelFactories() = assertEquals("extras", get(Both::class))

    @Test
    fun modelFactoriesMatchExactClass() {
        assertEquals("factory", get(Named::class))
        // The Named entry does not serve its subclass, and the test expects
        // IllegalArgumentException.
        assertFailsWith<IllegalArgumentException> { get(Sub::class) }
    }

    @Test
    fun manualProviders() {
        assertEquals("extras", factory.getManualProvider(BothCreator::class)().create(extras).name)
        // The lookup itself fails for an unregistered type, before any invocation.
        assertFailsWith<IllegalStateException> { factory.getManualProvider(String::class) }
    }
}
