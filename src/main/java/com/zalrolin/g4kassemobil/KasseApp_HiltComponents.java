/*
 * Builds the Hilt component chain by hand: SingletonC, created through KasseApp's component
 * manager, makes ActivityRetainedC, which makes an ActivityC per activity, which makes a FragmentC
 * per fragment. ActivityC and FragmentC hand Hilt's view model factory a ViewModelCBuilder, whose
 * ViewModelC supplies the view model providers. Every child component keeps the SingletonC it came
 * from, so the one IdentityModel held there is shared by all fragment injections. Only
 * ReaderNotFoundFragment and ReaderSelectionFragment receive members; the activity and the other
 * three fragments are injected with nothing. The view model key map and provider map both name
 * ReaderTroubleshootingViewModel alone.
 */
package com.zalrolin.g4kassemobil;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity_GeneratedInjector;
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingViewModel;
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingViewModel_Factory;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment_GeneratedInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment_GeneratedInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderConnectionHelpFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderConnectionHelpFragment_GeneratedInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment_GeneratedInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment_GeneratedInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderSelectionIconUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The app's Hilt components, written as Hilt generates them (no annotation processor runs):
 * singleton, activity retained, activity, fragment and view model component. The singleton
 * component holds the app-wide bindings the SDK's screens ask for (the merchant model).
 */
public final class KasseApp_HiltComponents {
  /**
   * The private constructor keeps the class from being instantiated; it only groups the nested
   * component types.
   */
  private KasseApp_HiltComponents() {
  }

  /** The view models Hilt builds, by class. */
  static Map<Class<?>, Boolean> viewModelKeys() {
    // A new map is built on each call; ActivityC and FragmentC both pass it to the internal
    // factory.
    Map<Class<?>, Boolean> keys = new HashMap<>();
    keys.put(ReaderTroubleshootingViewModel.class, true);
    return keys;
  }

  /**
   * Root component; it hands out the activity-retained builder and answers Hilt's query for the
   * fragment getContext flag.
   */
  public static final class SingletonC implements GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    final Application application;
    /**
     * Created once with the component, so every GetReaderMarketingNameUseCase that FragmentC
     * builds wraps this same instance.
     */
    final IdentityModel identityModel = new IdentityModel();

    SingletonC(Application application) {
      this.application = application;
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // No value is bound here, so Hilt falls back to its default for the fragment getContext fix.
      return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder() {
        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
          // The saved-state holder is accepted and dropped; nothing below reads it.
          return this;
        }

        @Override
        public ActivityRetainedComponent build() {
          // Each build call makes a new ActivityRetainedC tied to this SingletonC.
          return new ActivityRetainedC(SingletonC.this);
        }
      };
    }
  }

  /**
   * Middle component between the application and its activities; it supplies the retained
   * lifecycle and the activity builder.
   */
  public static final class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    final SingletonC singletonC;
    /**
     * Created once per retained component, and the same object is returned on every
     * getActivityRetainedLifecycle call.
     */
    private final ActivityRetainedLifecycle activityRetainedLifecycle = ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

    ActivityRetainedC(SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder() {
        // Holds the activity passed to activity() until build reads it; if build runs first,
        // ActivityC receives null.
        private Activity activity;

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          this.activity = activity;
          return this;
        }

        @Override
        public ActivityComponent build() {
          return new ActivityC(singletonC, activity);
        }
      };
    }
  }

  /**
   * Per-activity component holding the activity and the shared SingletonC.
   */
  public static final class ActivityC implements ActivityComponent, GeneratedComponent, ReaderTroubleshootingActivity_GeneratedInjector, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    final SingletonC singletonC;
    final Activity activity;

    ActivityC(SingletonC singletonC, Activity activity) {
      this.singletonC = singletonC;
      this.activity = activity;
    }

    @Override
    public void injectReaderTroubleshootingActivity(ReaderTroubleshootingActivity readerTroubleshootingActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Gives the activity's default view model factory the key map and a new ViewModelCBuilder on
      // each call.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), new ViewModelCBuilder());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder() {
        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          // The fragment passed in is not kept; a FragmentC depends only on the SingletonC.
          return this;
        }

        @Override
        public FragmentComponent build() {
          return new FragmentC(singletonC);
        }
      };
    }
  }

  /**
   * Per-fragment component that fills the use-case fields of the troubleshooting fragments; three
   * of its five inject methods set nothing.
   */
  public static final class FragmentC implements FragmentComponent, GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint, BtConnectionFailureFragment_GeneratedInjector, BtResetOptionFragment_GeneratedInjector, ReaderConnectionHelpFragment_GeneratedInjector, ReaderNotFoundFragment_GeneratedInjector, ReaderSelectionFragment_GeneratedInjector {
    final SingletonC singletonC;

    FragmentC(SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    private GetReaderMarketingNameUseCase getReaderMarketingNameUseCase() {
      // A new use case on each call, but always around the singleton's identityModel, so both
      // fragments that take it see the same IdentityModel.
      return new GetReaderMarketingNameUseCase(singletonC.identityModel);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Same as the activity's version: fragment-scoped view models get the identical key map and
      // a fresh builder.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), new ViewModelCBuilder());
    }

    @Override
    public void injectBtConnectionFailureFragment(BtConnectionFailureFragment btConnectionFailureFragment) {
    }

    @Override
    public void injectBtResetOptionFragment(BtResetOptionFragment btResetOptionFragment) {
    }

    @Override
    public void injectReaderConnectionHelpFragment(ReaderConnectionHelpFragment readerConnectionHelpFragment) {
    }

    @Override
    public void injectReaderNotFoundFragment(ReaderNotFoundFragment readerNotFoundFragment) {
      // Two members: a new GetReaderNotFoundUiModelUseCase and a marketing-name use case over the
      // shared IdentityModel.
      ReaderNotFoundFragment_MembersInjector.injectGetReaderNotFoundUiModelUseCase(readerNotFoundFragment, new GetReaderNotFoundUiModelUseCase());
      ReaderNotFoundFragment_MembersInjector.injectGetReaderMarketingNameUseCase(readerNotFoundFragment, getReaderMarketingNameUseCase());
    }

    @Override
    public void injectReaderSelectionFragment(ReaderSelectionFragment readerSelectionFragment) {
      // Three members, each a new instance; only the marketing-name use case depends on shared
      // state.
      ReaderSelectionFragment_MembersInjector.injectGetReaderMarketingNameUseCase(readerSelectionFragment, getReaderMarketingNameUseCase());
      ReaderSelectionFragment_MembersInjector.injectGetReaderSelectionIconUseCase(readerSelectionFragment, new GetReaderSelectionIconUseCase());
      ReaderSelectionFragment_MembersInjector.injectGetTroubleshootedReaderArrayByCountryUseCase(readerSelectionFragment, new GetTroubleshootedReaderArrayByCountryUseCase());
    }
  }

  /**
   * The SavedStateHandle and lifecycle are ignored, so a ViewModelC carries no per-view-model
   * state.
   */
  static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Each build call returns a new ViewModelC.
      return new ViewModelC();
    }
  }

  /**
   * Supplies Hilt's view model factory with the providers for the keyed view models.
   */
  public static final class ViewModelC implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    @Override
    @SuppressWarnings("unchecked")
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // The map holds one entry; the raw Provider cast bridges the factory's typed provider to
      // Provider<ViewModel>, which is why unchecked warnings are suppressed.
      return Collections.<Class<?>, Provider<ViewModel>>singletonMap(ReaderTroubleshootingViewModel.class, (Provider) ReaderTroubleshootingViewModel_Factory.create());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // No view model here uses assisted injection, so this map stays empty.
      return Collections.emptyMap();
    }
  }
}
