package dev.viewmodel.factory

/**
 * Supplies a [ViewModelFactory].
 */
public interface ViewModelFactoryProvider {
    /**
     * Every map in ViewModelFactory defaults to empty, so an unconfigured subclass rejects all
     * model classes.
     */
    public val factory: ViewModelFactory
}
