package app.viewmodel;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.y_2$d;

import c6.l_2;

/**
 * Construct a [ViewModelInitializer] to support constructing `this`
 * [ViewModel][T] inside a [ViewModelProvider].
 *
 * @constructor Use to construct an initializer for the associated [ViewModel][T]
 * @param clazz The [ViewModel][T] object implemented by [initializer]
 * @param initializer a lambda to create the ViewModel when building
 * [InitializerViewModelFactory]'s list of initializers
 */
public final class ViewModelInitializer<T extends d0_2> {
    public final Class<T> viewModelClass;
    public final l_2<CreationExtras, T> initializer;

    /**
     * The raw l_2 cast is checked here, but its generic types are not; a wrong result type
     * surfaces only when the factory invokes it.
     */
    public ViewModelInitializer(final Class clazz, final y_2$d initializer) {
        this.viewModelClass = clazz;
        this.initializer = (l_2<CreationExtras, T>) (l_2) initializer;
    }
}
