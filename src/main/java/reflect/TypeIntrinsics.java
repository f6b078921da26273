/*
 * Checks whether an object can serve as a two-argument Kotlin function. The check works out the
 * object's arity and, if the arity is wrong, throws a ClassCastException whose stack trace starts
 * at the caller. FunctionBase instances report their declared arity. Other objects are matched
 * against the Function0 to Function22 interfaces.
 */
package reflect;

import java.util.Arrays;

import kotlin.Function;
import kotlin.jvm.functions.*;
import kotlin.jvm.internal.FunctionBase;

public final class TypeIntrinsics {

    public static Object castToFunction2(Object $this$function2) {
        // Null passes unchanged. A non-null value must be a Function whose arity works out to
        // exactly 2.
        if ($this$function2 == null || ($this$function2 instanceof Function && functionArity($this$function2) == 2)) {
            return $this$function2;
        } else {
            throwCastError($this$function2, "kotlin.jvm.functions.Function2");
            // throwCastError always throws, so this line is never reached; it lets the branch end
            // without returning a value.
            throw null;
        }
    }

    public static void throwCastError(Object obj, String expectedType) {
        String actualType = obj == null
                ? "null"
                : obj.getClass().getName();

        // For example, passing a String gives the message "java.lang.String cannot be cast to
        // kotlin.jvm.functions.Function2".
        ClassCastException castException = new ClassCastException(actualType + " cannot be cast to " + expectedType);

        StackTraceElement[] trace = castException.getStackTrace();
        int last = -1;
        // Finds the last frame belonging to this class. Cutting the trace just after that frame
        // makes it start at the caller; with frames throwCastError, castToFunction2 and then the
        // caller, last is 1.
        for (int i = 0; i < trace.length; i++) if (trace[i].getClassName().equals(TypeIntrinsics.class.getName())) last = i;
        castException.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        throw castException;
    }

    // -1 when the arity cannot be determined
    private static int functionArity(Object obj) {
        // FunctionBase is tested first, so its declared arity wins over any interface it
        // implements. Otherwise the lowest matching FunctionN decides, and -1 means no match.
        return obj instanceof FunctionBase ? ((FunctionBase) obj).getArity()
                : obj instanceof Function0 ? 0
                : obj instanceof Function1 ? 1
                : obj instanceof Function2 ? 2
                : obj instanceof Function3 ? 3
                : obj instanceof Function4 ? 4
                : obj instanceof Function5 ? 5
                : obj instanceof Function6 ? 6
                : obj instanceof Function7 ? 7
                : obj instanceof Function8 ? 8
                : obj instanceof Function9 ? 9
                : obj instanceof Function10 ? 10
                : obj instanceof Function11 ? 11
                : obj instanceof Function12 ? 12
                : obj instanceof Function13 ? 13
                : obj instanceof Function14 ? 14
                : obj instanceof Function15 ? 15
                : obj instanceof Function16 ? 16
                : obj instanceof Function17 ? 17
                : obj instanceof Function18 ? 18
                : obj instanceof Function19 ? 19
                : obj instanceof Function20 ? 20
                : obj instanceof Function21 ? 21
                : obj instanceof Function22 ? 22
                : -1;
    }
}
