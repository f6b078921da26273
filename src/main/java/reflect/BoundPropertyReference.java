/*
 * Property reference for one receiver. Reads, getter lookups and delegate lookups all pass through
 * the reflected property returned by getReflectedProperty.
 */
package reflect;

import java.util.Objects;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty1;

/**
 * Property reference whose value is read through the getter of the reflected property.
 */
public abstract class BoundPropertyReference extends PropertyReference implements KProperty1 {
    @Override
    public final Object invoke(Object receiver) {
        // Only works when this is a BoundPropertyImpl; any other subclass fails the cast.
        return ((KProperty1) ((BoundPropertyImpl) this).getReflectedProperty()).getGetter().call(receiver);
    }

    public BoundPropertyReference(
            Object receiver, Class owner,
            String signature,
            int flags
    ) {
        // The property name is fixed to "binding" for every instance.
        super(receiver, owner, "binding", signature, flags);
    }

    @Override
    public final KCallable computeReflected() {
        // Returns the reference itself; the check only throws if the factory were null.
        Objects.requireNonNull(Reflection.factory);
        return this;
    }

    @Override
    public final KProperty1.Getter getGetter() {
        return ((KProperty1) getReflectedProperty()).getGetter();
    }

    @Override
    public final Object get(Object receiver) {
        return getGetter().call(receiver);
    }

    @Override
    public final Object getDelegate(Object receiver) {
        return ((KProperty1) getReflectedProperty()).getDelegate(receiver);
    }
}
