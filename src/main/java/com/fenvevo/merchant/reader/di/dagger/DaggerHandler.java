/*
 * Builds the card reader's dependency graph and keeps it in one static field for the whole
 * process. createDaggerForApp builds the app component from the Hilt application's
 * ReaderEntryPoint, while createDaggerForSDK builds the SDK component from the application context
 * alone. Both routes end in setupDaggerHandler, which stores the component and also hands it to
 * BaseCommonInjectionManager. One of the create methods, or setupDaggerHandler, must run before
 * getReaderComponent or getSumUpHelperComponent, which throw while nothing is stored.
 */
package com.fenvevo.merchant.reader.di.dagger;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.EarlyEntryPoint;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.TestSingletonComponentManager;

import com.fenvevo.base.common.di.BaseCommonInjectionManager;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Intrinsics;

public final class DaggerHandler {
    public static final DaggerHandler INSTANCE = new DaggerHandler();
    /**
     * Null until setupDaggerHandler runs. A later setup call replaces it and rebinds the base
     * common component to the new one.
     */
    private static ReaderComponent readerComponent;

    private DaggerHandler() {
    }

    /**
     * The context's application must be a Hilt application that implements
     * GeneratedComponentManagerHolder, otherwise checkState throws IllegalStateException before
     * any component is built.
     */
    private final ReaderAppSingletonComponent readerAppSingletonComponent(Context context) {
        ReaderAppSingletonComponent.Factory factoryCreate = DaggerReaderAppSingletonComponent.factory();
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        Application application = Contexts.getApplication(context.getApplicationContext());
        Preconditions.checkState(application instanceof GeneratedComponentManagerHolder,
                "Expected application context to implement GeneratedComponentManagerHolder. Check that you're passing in an application context that uses Hilt.");
        GeneratedComponentManager componentManager = ((GeneratedComponentManagerHolder) application).componentManager();
        Object objFromApplication;
        // Under Hilt tests the component manager is a TestSingletonComponentManager, so the entry
        // point is read from its early singleton component instead of the regular lookup.
        if (componentManager instanceof TestSingletonComponentManager) {
            // The entry point is read from the early component, so it must be annotated as an early entry point
            Annotation[] annotations = ReaderEntryPoint.class.getAnnotations();
            boolean isEarlyEntryPoint = false;
            for (Annotation annotation : annotations) {
                if (annotation.annotationType().equals(EarlyEntryPoint.class)) {
                    isEarlyEntryPoint = true;
                    break;
                }
            }
            Preconditions.checkState(isEarlyEntryPoint,
                    "%s should be called with EntryPoints.get() rather than EarlyEntryPoints.get()",
                    ReaderEntryPoint.class.getCanonicalName());
            // The cast succeeds only because ReaderEntryPoint carries @EarlyEntryPoint, which the
            // check above has just confirmed.
            objFromApplication = ReaderEntryPoint.class.cast(((TestSingletonComponentManager) componentManager).earlySingletonComponent());
        } else {
            // Normal runtime path, where Hilt resolves ReaderEntryPoint on the application's
            // singleton component.
            objFromApplication = EntryPointAccessors.fromApplication(application, ReaderEntryPoint.class);
        }
        Intrinsics.checkNotNullExpressionValue(objFromApplication, "get(context, ReaderEntryPoint::class.java)");
        // The factory gets the application context, not the caller's context, so the component
        // never keeps an activity alive.
        return factoryCreate.create(applicationContext, (ReaderEntryPoint) objFromApplication);
    }

    /**
     * Needs only an application context; unlike the app route, it makes no Hilt checks and uses no
     * ReaderEntryPoint.
     */
    private final ReaderSDKSingletonComponent readerSDKSingletonComponent(Context context) {
        ReaderSDKSingletonComponent.Factory factoryCreate = DaggerReaderSDKSingletonComponent.factory();
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        return factoryCreate.create(applicationContext);
    }

    /**
     * The component is stored first so that the getReaderComponent call on the next line finds it;
     * swapping the two lines would throw on first setup.
     */
    public final void setupDaggerHandler(ReaderComponent readerComponentCreator) {
        Intrinsics.checkNotNullParameter(readerComponentCreator, "readerComponentCreator");
        readerComponent = readerComponentCreator;
        BaseCommonInjectionManager.INSTANCE.setBaseCommonComponent(getReaderComponent());
    }

    public final void createDaggerForApp(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        setupDaggerHandler(readerAppSingletonComponent(context));
    }

    public final void createDaggerForSDK(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        setupDaggerHandler(readerSDKSingletonComponent(context));
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException naming readerComponent while no setup
     * has run.
     */
    public final ReaderComponent getReaderComponent() {
        ReaderComponent readerComponent2 = readerComponent;
        if (readerComponent2 != null) {
            return readerComponent2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("readerComponent");
        // Never reached, because the call above always throws; it exists only to end the method
        // without a return value.
        throw null;
    }

    /**
     * Returns the same stored component under the SumUpHelperComponent type, with the same failure
     * when nothing is set.
     */
    public final SumUpHelperComponent getSumUpHelperComponent() {
        return getReaderComponent();
    }
}
