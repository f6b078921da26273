/*
 * Gives an AppCompatActivity a view binding built on first use. viewBinding wraps the inflater
 * function in a local Function0 and hands it to Kotlin's lazy. The binding is therefore inflated
 * from the activity's LayoutInflater when the Lazy's value is first read, and that same binding is
 * returned afterwards.
 */
package com.fenvevo.base.common.extensions;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import reflect.Lambda;

import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

public final class ViewBindingExtensionsKt {
    public static final <T extends ViewBinding> Lazy<T> viewBinding(final AppCompatActivity activity, final Function1<? super LayoutInflater, ? extends T> function1) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(function1, "bindingInflater");
        // The initializer keeps the activity and the inflater function so it can run long after
        // this method has returned.
        final class ViewBindingInitializer extends Lambda<T> implements Function0<T> {
            public final AppCompatActivity activity;
            public final Function1<LayoutInflater, T> bindingInflater;

            public ViewBindingInitializer(Function1<? super LayoutInflater, ? extends T> function12, AppCompatActivity host) {
                super(0);
                this.bindingInflater = (Function1<LayoutInflater, T>) (Function1) function12;
                this.activity = host;
            }

            @Override
            public final T invoke() {
                Function1<LayoutInflater, T> function12 = this.bindingInflater;
                // The inflater is fetched only inside invoke, so the first read must happen once
                // the activity can supply one, for example from onCreate.
                LayoutInflater layoutInflater = this.activity.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
                return function12.invoke(layoutInflater);
            }
        }
        // lazy without a mode uses synchronized initialization, so the inflater function runs at
        // most once even when the value is read from several threads.
        return LazyKt.lazy(new ViewBindingInitializer(function1, activity));
    }
}
