/*
 * Property reference bound to one receiver. Invoking it returns the receiver's simple class name
 * from DebugStringsKt.getClassSimpleName.
 */
package reflect;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.DebugStringsKt;

public class SimpleNameReference extends PropertyReference implements Function0 {
    @Override
    public final Object invoke() {
        return DebugStringsKt.getClassSimpleName(this.receiver);
    }

    public SimpleNameReference(Object receiver) {
        // Flags 1 sets the lowest bit passed to the base constructor; the name and signature
        // describe the getClassSimpleName function.
        super(receiver, DebugStringsKt.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
    }

    @Override
    public final KCallable computeReflected() {
        Objects.requireNonNull(Reflection.factory);
        return this;
    }

    @Override
    public final KProperty.Getter getGetter() {
        return getReflectedProperty().getGetter();
    }
}
