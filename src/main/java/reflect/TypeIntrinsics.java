package reflect;

import b8.r_2;
import b8.s_2;
import b8.t_2;
import b8.u_2;
import b8.v_2;
import b8.w_2;
import common.FileStore;

public final class TypeIntrinsics {

    /**
     * Null passes through unchanged. Any other value must be a q7.a_2 whose arity is 2, or a
     * ClassCastException is thrown.
     */
    public static Object castToFunction2(Object $this$function2) {
        if ($this$function2 == null || ($this$function2 instanceof q7.a_2 && functionArity($this$function2) == 2)) {
            return $this$function2;
        } else {
            throwCastError($this$function2, "kotlin.jvm.functions.Function2");
            // Never reached, because throwCastError always throws. The throw lets the branch end
            // without a return value.
            throw null;
        }
    }

    public static void throwCastError(Object obj, String expectedType) {
        String actualType = obj == null
                ? "null"
                : obj.getClass().getName();

        // The message names the runtime class, or "null", followed by the expected type.
        ClassCastException castException = new ClassCastException(actualType + " cannot be cast to " + expectedType);

        // The stack trace is adjusted using this class's name before the exception is thrown.
        FileStore.sanitizeStackTrace(castException, TypeIntrinsics.class.getName());
        throw castException;
    }

    // -1 when the arity cannot be determined
    private static int functionArity(Object obj) {
        // FunctionBase is checked first, so an object's own reported arity wins. For example, a
        // Lambda built with arity 2 returns 2 whatever interfaces it implements. The other
        // branches map each interface to a fixed count from 0 to 22.
        return obj instanceof FunctionBase ? ((FunctionBase) obj).getArity()
                : obj instanceof b8.a_2 ? 0
                : obj instanceof b8.l_2 ? 1
                : obj instanceof b8.p_2 ? 2
                : obj instanceof b8.q_2 ? 3
                : obj instanceof r_2 ? 4
                : obj instanceof s_2 ? 5
                : obj instanceof t_2 ? 6
                : obj instanceof u_2 ? 7
                : obj instanceof v_2 ? 8
                : obj instanceof w_2 ? 9
                : obj instanceof b8.b_2 ? 10
                : obj instanceof b8.c_2 ? 11
                : obj instanceof b8.d_2 ? 12
                : obj instanceof b8.e_2 ? 13
                : obj instanceof b8.f_2 ? 14
                : obj instanceof b8.g_2 ? 15
                : obj instanceof b8.h_2 ? 16
                : obj instanceof b8.i_2 ? 17
                : obj instanceof b8.j_2 ? 18
                : obj instanceof b8.k_2 ? 19
                : obj instanceof b8.m_2 ? 20
                : obj instanceof b8.n ? 21
                : obj instanceof b8.o_2 ? 22
                : -1;
    }
}
