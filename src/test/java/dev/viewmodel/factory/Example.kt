/*
 * Shows the three ways a ViewModelFactory can be configured. ProfileViewModel is built by a
 * creator that reads the user from creation extras, SettingsViewModel by a no-argument constructor
 * reference, and ProfileCreator is fetched as a manual provider and called by hand. main fills the
 * extras before creating the provider because the creator reads USER from them.
 */
package dev.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass

/**
 * The key is compared by instance, so setting and reading must both use this same object.
 */
val USER = object : CreationExtras.Key<String> {}

class ProfileViewModel(val user: String) : ViewModel()

class SettingsViewModel : ViewModel()

class ProfileCreator : ViewModelCreator {
    /**
     * The `!!` throws NullPointerException when the extras carry no USER entry.
     */
    override fun create(extras: CreationExtras) = ProfileViewModel(extras[USER]!!)
}

object App : ViewModelFactoryProvider {
    override val factory = object : ViewModelFactory() {
        override val creators = mapOf<KClass<out ViewModel>, () -> ViewModelCreator>(ProfileViewModel::class to ::ProfileCreator)
        override val modelFactories = mapOf<KClass<out ViewModel>, () -> ViewModel>(SettingsViewModel::class to ::SettingsViewModel)
        override val manualProviders = mapOf<KClass<*>, () -> Any>(ProfileCreator::class to ::ProfileCreator)
    }
}

fun main() {
    val extras = MutableCreationExtras().apply { set(USER, "ada") }
    val provider = ViewModelProvider.create(ViewModelStore(), App.factory, extras)
    println("creators: " + provider.get(ProfileViewModel::class).user)
    println("modelFactories: " + provider.get(SettingsViewModel::class))
    // This path bypasses ViewModelProvider, so the resulting model is kept in no ViewModelStore.
    println("manualProviders: " + App.factory.getManualProvider(ProfileCreator::class)().create(extras).user)
}
