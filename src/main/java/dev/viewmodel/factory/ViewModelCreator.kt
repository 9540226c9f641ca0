/*
 * Builds a ViewModel from the CreationExtras passed at creation time.
 */
package dev.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

public interface ViewModelCreator {
    public fun create(extras: CreationExtras): ViewModel
}
