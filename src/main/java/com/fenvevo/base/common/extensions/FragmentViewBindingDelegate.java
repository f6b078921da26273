/*
 * Creates a fragment's view binding on first read and forgets it when the view goes away. getValue
 * returns the cached binding. Otherwise it takes the fragment's current view, registers the inner
 * observer on the view lifecycle and builds the binding with the factory. When that lifecycle
 * reaches onDestroy, the observer removes itself and posts a main-thread task that nulls the
 * cache, so the next view gets a new binding.
 */
package com.fenvevo.base.common.extensions;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentViewBindingDelegate<T extends ViewBinding> {
    private final FragmentViewBindingDelegate<T>.BindingLifecycleObserver lifecycleObserver;
    /**
     * Cached binding: null before the first read and again after the view lifecycle is destroyed.
     */
    private T viewBinding;
    private final Function1<View, T> viewBindingFactory;

    public final class BindingLifecycleObserver implements DefaultLifecycleObserver {
        /**
         * Main-looper handler, used so the cache is cleared only after the current destroy
         * callback has finished.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public BindingLifecycleObserver() {
        }

        public static void clearBinding(FragmentViewBindingDelegate delegate) {
            Intrinsics.checkNotNullParameter(delegate, "this$0");
            delegate.viewBinding = null;
        }

        @Override
        public void onCreate(LifecycleOwner owner) {
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            Intrinsics.checkNotNullParameter(owner, "owner");
            owner.getLifecycle().removeObserver(this);
            // Clearing is posted, not done inline, so code that reads the property later in the
            // same teardown still gets the cached binding instead of building a new one.
            this.mainHandler.post(() -> clearBinding(FragmentViewBindingDelegate.this));
        }

        @Override
        public void onPause(LifecycleOwner owner) {
        }

        @Override
        public void onResume(LifecycleOwner owner) {
        }

        @Override
        public void onStart(LifecycleOwner owner) {
        }

        @Override
        public void onStop(LifecycleOwner owner) {
        }
    }

    public FragmentViewBindingDelegate(Function1<? super View, ? extends T> function1) {
        Intrinsics.checkNotNullParameter(function1, "viewBindingFactory");
        this.viewBindingFactory = (Function1<View, T>) (Function1) function1;
        this.lifecycleObserver = new BindingLifecycleObserver();
    }

    public T getValue(Fragment fragment, KProperty<?> kProperty) {
        Intrinsics.checkNotNullParameter(fragment, "thisRef");
        Intrinsics.checkNotNullParameter(kProperty, "property");
        T binding = this.viewBinding;
        if (binding != null) {
            return binding;
        }
        // requireView throws when the fragment has no view, so reading the property outside the
        // view's lifetime fails here.
        View viewRequireView = fragment.requireView();
        Intrinsics.checkNotNullExpressionValue(viewRequireView, "thisRef.requireView()");
        // The observer goes on the view lifecycle rather than the fragment's own, so the cache
        // lasts only as long as one view instance.
        fragment.getViewLifecycleOwner().getLifecycle().addObserver(this.lifecycleObserver);
        T tInvoke = this.viewBindingFactory.invoke(viewRequireView);
        this.viewBinding = tInvoke;
        return tInvoke;
    }

    /**
     * Untyped bridge for delegated-property access; it casts the receiver to Fragment, so any
     * other receiver throws ClassCastException.
     */
    public Object getValue(Object obj, KProperty kProperty) {
        return getValue((Fragment) obj, (KProperty<?>) kProperty);
    }
}
