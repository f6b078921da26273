/*
 * Shared one-argument function that throws if given null and otherwise answers TRUE for any view
 * passed in, so it never filters anything out.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import reflect.Lambda;

public final class AlwaysTrueViewPredicate extends Lambda implements Function1 {
    public static final AlwaysTrueViewPredicate INSTANCE = new AlwaysTrueViewPredicate();

    public AlwaysTrueViewPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object view) {
        Intrinsics.checkNotNullParameter(view, "it");
        return Boolean.TRUE;
    }
}
