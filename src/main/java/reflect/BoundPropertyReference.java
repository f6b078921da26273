package reflect;

import java.util.Objects;

/**
 * Property reference whose value is read through the getter of the reflected property.
 */
public abstract class BoundPropertyReference extends PropertyReference implements g8.f_2 {
    @Override
    public final Object invoke(Object receiver) {
        // The cast means invoke works only on BoundPropertyImpl instances. Other subclasses throw
        // ClassCastException.
        return ((g8.f_2) ((BoundPropertyImpl) this).getReflectedProperty()).i().call(receiver);
    }

    public BoundPropertyReference(
            Object receiver, Class owner,
            String signature,
            int flags
    ) {
        // The property name is always "binding".
        super(receiver, owner, "binding", signature, flags);
    }

    @Override
    public final g8.b_2 computeReflected() {
        Objects.requireNonNull(Reflection.factory);
        return this;
    }

    @Override
    public final g8.f_2.a_2 i() {
        return ((g8.f_2) getReflectedProperty()).i();
    }
}
