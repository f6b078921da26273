/*
 * Base for property references. Equality, hashing and text output are based on owner, name,
 * signature and bound receiver. Questions about lateinit or const are forwarded to the property
 * returned by getReflected. Whether a reference is treated as itself or as another property
 * depends on what compute returns.
 */
package reflect;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

public abstract class PropertyReference extends CallableReference implements KProperty {

    public PropertyReference() {
    }

    public PropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        // Only the lowest bit of flags is passed on, so flags 1 or 3 give true and flags 0 or 2
        // give false.
        super(receiver, owner, name, signature, (flags & 1) == 1);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof PropertyReference) {
            PropertyReference reference = (PropertyReference) other;
            // Equal only when owner, name, signature and bound receiver all match; the receiver
            // comparison is null-safe.
            return !this.getOwner().equals(reference.getOwner())
                    || !this.getName().equals(reference.getName())
                    || !this.getSignature().equals(reference.getSignature())
                    || !Intrinsics.areEqual(this.getBoundReceiver(), reference.getBoundReceiver())
                    ? false : true;
        } else {
            // A foreign KProperty is compared against whatever compute returns for this reference.
            if (other instanceof KProperty) {
                return other.equals(this.compute());
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The bound receiver is left out of the hash. That stays consistent with equals, because
        // equal references share the three fields used here.
        return (this.getOwner().hashCode() * 31 + this.getName().hashCode()) * 31 + this.getSignature().hashCode();
    }

    @Override
    public final String toString() {
        // If compute returns a different callable, its text is used; otherwise the fallback names
        // only the property.
        KCallable r = this.compute();
        if (r != this) {
            return r.toString();
        } else {
            return "property " + this.getName() + " (Kotlin reflection is not available)";
        }
    }

    /**
     * Casts the inherited reflected callable, so a non-property result throws ClassCastException.
     */
    public final KProperty getReflectedProperty() {
        return (KProperty) super.getReflected();
    }

    @Override
    public final KCallable getReflected() {
        return (KProperty) super.getReflected();
    }

    @Override
    public boolean isLateinit() {
        return getReflectedProperty().isLateinit();
    }

    @Override
    public boolean isConst() {
        return getReflectedProperty().isConst();
    }
}
