/*
 * Holds a single process-wide reflection factory chosen once at class load, along with a shared
 * empty KClass array.
 */
package reflect;

import java.util.Objects;

import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

public final class Reflection {
    public static final ReflectionFactory factory;
    public static final KClass[] emptyKClasses;

    /**
     * Builds a Kotlin ClassReference directly; the factory is only checked for null and is not
     * consulted.
     */
    public static KClass createKotlinClass(Class javaClass) {
        Objects.requireNonNull(Reflection.factory);
        return new kotlin.jvm.internal.ClassReference(javaClass);
    }

    static {
        ReflectionFactory factoryInstance = null;
        try {
            // Tries the full reflection implementation by name. A missing, inaccessible or wrongly
            // typed class leaves the value null, and the fallback below takes over.
            factoryInstance = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | IllegalAccessException | InstantiationException myException) {
        }
        if (factoryInstance == null) {
            factoryInstance = new ReflectionFactory();
        }
        factory = factoryInstance;
        emptyKClasses = new KClass[0];
    }
}
