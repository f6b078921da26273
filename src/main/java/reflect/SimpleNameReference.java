package reflect;

import j8.w_2;

import java.util.Objects;

import o8.g_2$b;

public class SimpleNameReference extends PropertyReference implements b8.a_2 {
    @Override
    public final Object invoke() {
        return w_2.d(((g_2$b) this).receiver);
    }

    public SimpleNameReference(Object receiver) {
        // Flags value 1 sets bit 0, which PropertyReference passes on as the boolean flag.
        super(receiver, w_2.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
    }

    @Override
    public final g8.b_2 computeReflected() {
        // Only requires a factory to exist. The reference itself is returned as its reflected
        // form.
        Objects.requireNonNull(Reflection.factory);
        return this;
    }
}
