/*
 * Builds ViewModel instances for a requested class. Subclasses of AndroidViewModel are built by
 * reflection through their one-argument Application constructor, and every other class goes to the
 * library's default JVM provider. The Application comes from the instance field when it is set,
 * and otherwise from the CreationExtras under applicationKey. The one-argument create works only
 * when the field is non-null; a factory built with null must be used through the two-argument
 * create.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.internal.JvmViewModelProviders;

import java.lang.reflect.InvocationTargetException;

public final class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * This reuses the library's own key, so extras the framework fills with the Application are
     * found here.
     */
    public static final CreationExtras.Key<Application> applicationKey = ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY;
    public static AppViewModelFactory sInstance;

    public final Application application;

    public AppViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        // The field is read into a local once. When it is null, Throwers.throwUnsupported is
        // expected to throw, and the return of null below is reached only if that helper returns
        // normally.
        Application application = this.application;
        if (application != null) {
            return createViewModel(modelClass, application);
        }
        Throwers.throwUnsupported(
                "AndroidViewModelFactory constructed with empty constructor works only with "
                        + "create(modelClass: Class<T>, extras: CreationExtras)."
        );
        return null;
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        Application application = this.application;
        if (application != null) {
            // A non-null field takes priority over anything carried in extras, so the Application
            // in extras is ignored in that case.
            return create(modelClass);
        }
        Application application2 = (Application) extras.getExtras$lifecycle_viewmodel_release().get(applicationKey);
        if (application2 != null) {
            return createViewModel(modelClass, application2);
        }

        // With no Application from either source, an AndroidViewModel subclass cannot be built, so
        // an illegal-argument error is raised. A plain ViewModel can still be created without one.
        if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
            Errors.illegalArgument("CreationExtras must have an application by `APPLICATION_KEY`");
            return null;
        }
        return JvmViewModelProviders.INSTANCE.createViewModel(modelClass);
    }

    public final ViewModel createViewModel(final Class modelClass, final Application application) {
        // Classes that do not extend AndroidViewModel never receive the Application.
        if (!AndroidViewModel.class.isAssignableFrom(modelClass)) {
            return JvmViewModelProviders.INSTANCE.createViewModel(modelClass);
        }
        ViewModel viewModelClassA = null;
        try {
            // The class needs a public constructor taking exactly one Application. A subclass that
            // has only a no-argument constructor fails here with NoSuchMethodException.
            viewModelClassA = (ViewModel) modelClass.getConstructor(Application.class).newInstance(application);
        } catch (NoSuchMethodException e) {
            Errors.instantiationFailed("Cannot create an instance of ", modelClass, e);
        } catch (IllegalAccessException e) {
            Errors.instantiationFailed("Cannot create an instance of ", modelClass, e);
        } catch (InstantiationException e) {
            Errors.instantiationFailed("Cannot create an instance of ", modelClass, e);
        } catch (InvocationTargetException e) {
            Errors.instantiationFailed("Cannot create an instance of ", modelClass, e);
        }
        return viewModelClassA;
    }
}
