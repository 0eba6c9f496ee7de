/*
 * Creates objects of type d0_2 by finding an initializer registered for the requested class and
 * invoking it with the supplied extras. The variant without extras always throws.
 */
package app.viewmodel;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.f0_2;

import d6.g_2;

/**
 * A [ViewModelProvider.Factory] which is constructed from an array of
 * [ViewModelInitializer]'s. These initializers define how to create each
 * [ViewModel] instance within this `ViewModelProvider.Factory`.
 */
public final class InitializerViewModelFactory implements f0_2.b_2 {
    public final ViewModelInitializer<?>[] initializers;

    public InitializerViewModelFactory(final ViewModelInitializer<?>... initializers) {
        this.initializers = initializers;
    }

    @Override
    public final d0_2 a(Class modelClass) {
        throw new UnsupportedOperationException(
                                               "Factory.create(String) is unsupported.  " +
                                               "This Factory requires `CreationExtras` to be passed " +
                                               "into `create` method."
                                               );
    }

    @Override
    public final d0_2 b(Class modelClass, MutableCreationExtras extras) {
        d0_2 viewModel = null;
        // The loop does not stop at the first initializer for which g_2.a returns true, so the
        // last such initializer decides the result. If that one produces something that is not a
        // d0_2, viewModel becomes null even when an earlier one succeeded.
        for (ViewModelInitializer<?> initializer : this.initializers) {
            if (g_2.a(initializer.viewModelClass, modelClass)) {
                Object initialized = initializer.initializer.invoke((extras));
                if (initialized instanceof d0_2) {
                    viewModel = (d0_2) initialized;
                }
                else {
                    viewModel = null;
                }
            }
        }

        // When no initializer qualifies, or the result has the wrong type, the method throws an
        // IllegalArgumentException naming the class.
        if (viewModel != null) {
            return viewModel;
        }
        else {
            throw new IllegalArgumentException("No initializer set for given class "
                                               + modelClass.getName());
        }
    }
}
