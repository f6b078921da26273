package reflect;

import java.util.Objects;

public final class Reflection {
    public static final ReflectionFactory factory;
    public static final g8.c_2[] emptyKClasses;

    public static g8.c_2 createKotlinClass(Class javaClass) {
        Objects.requireNonNull(Reflection.factory);
        return new JavaClassReference(javaClass);
    }

    static {
        ReflectionFactory factoryInstance = null;
        try {
            // The fuller factory is used only if its class loads and instantiates. Any listed
            // failure falls back to the basic ReflectionFactory.
            factoryInstance = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | IllegalAccessException | InstantiationException myException) {
        }
        if (factoryInstance == null) {
            factoryInstance = new ReflectionFactory();
        }
        factory = factoryInstance;
        // One shared empty array, so callers need not allocate their own.
        emptyKClasses = new g8.c_2[0];
    }
}
