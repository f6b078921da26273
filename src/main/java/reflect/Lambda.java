package reflect;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Lambda implementation which can also print itself nicely as expected in the "toString()" method.
 * @param <R> the result type of the lambda
 */
public abstract class Lambda<R> implements FunctionBase<R>, Serializable {
    private final int arity;

    /**
     * The text comes from Reflection.factory and is checked to be non-null before it is returned.
     */
    @Override public String toString() {
        String rendered = Reflection.factory.renderLambdaToString(this);
        Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(this)");
        return rendered;
    }

    /**
     * Arity is the number of parameters. TypeIntrinsics.functionArity relies on it.
     */
    public Lambda(int arity) {
        this.arity = arity;
    }

    @Override public int getArity() {
        return this.arity;
    }
}
