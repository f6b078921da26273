/*
 * Two Fragment helpers. getViewScope returns a coroutine scope tied to the fragment's view
 * lifecycle. It reads the scope slot on that lifecycle and, if the slot is empty, builds a scope
 * from a supervisor job and the immediate main dispatcher. It stores that scope with
 * compare-and-set, so concurrent callers share one instance. viewBinding only wraps the given
 * View-to-binding factory in a FragmentViewBindingDelegate.
 */
package com.fenvevo.base.common.extensions;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentKt {
    public static final LifecycleCoroutineScope getViewScope(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        // getViewLifecycleOwner throws while the fragment has no view, so getViewScope may only be
        // called while the view exists.
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        // creates the scope once and publishes it atomically on the lifecycle
        while (true) {
            LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl = (LifecycleCoroutineScopeImpl) lifecycle.getInternalScopeRef().get();
            if (lifecycleCoroutineScopeImpl != null) {
                return lifecycleCoroutineScopeImpl;
            }
            // With a SupervisorJob, one failing child coroutine does not cancel its siblings or
            // the scope.
            Job job = SupervisorKt.SupervisorJob((Job) null);
            MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
            LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl2 = new LifecycleCoroutineScopeImpl(lifecycle, job.plus(mainDispatcher.getImmediate()));
            // If another thread stored a scope first, the compare-and-set fails and the loop
            // repeats, returning the stored scope; the one built here is discarded unregistered.
            if (lifecycle.getInternalScopeRef().compareAndSet(null, lifecycleCoroutineScopeImpl2)) {
                // register attaches the scope to the lifecycle so the scope is cancelled when that
                // lifecycle is destroyed.
                lifecycleCoroutineScopeImpl2.register();
                return lifecycleCoroutineScopeImpl2;
            }
        }
    }

    public static final <T extends ViewBinding> FragmentViewBindingDelegate<T> viewBinding(Fragment fragment, Function1<? super View, ? extends T> function1) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(function1, "viewBindingFactory");
        // The fragment is only null-checked here; the delegate receives it later as the receiver
        // of each getValue call.
        return new FragmentViewBindingDelegate<>(function1);
    }
}
