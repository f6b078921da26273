/*
 * Bound property reference with no receiver, taking its owner class from a class-based declaration
 * container.
 */
package reflect;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KDeclarationContainer;

public final class BoundPropertyImpl extends BoundPropertyReference {

    public BoundPropertyImpl(KDeclarationContainer binding, String signature) {
        // Any other container type fails this cast with ClassCastException.
        super(CallableReference.NO_RECEIVER, ((ClassBasedDeclarationContainer) binding).getJClass(), signature, 0);
    }
}
