/*
 * Wraps a Java class as a declaration container. Equality and hashing follow the wrapped class,
 * and member listing is not supported.
 */
package reflect;

import java.util.Collection;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reference to a Java class, used while Kotlin reflection is not available.
 */
public final class ClassReference implements ClassBasedDeclarationContainer {
   public ClassReference(Class jClass) {
      Intrinsics.checkNotNullParameter(jClass, "jClass");
      this.jClass = jClass;
   }
   public final Class<?> jClass;

   @Override public final Class<?> getJClass() {
      return this.jClass;
   }

   /**
    * Always throws, since members cannot be listed without Kotlin reflection.
    */
   @Override public final Collection getMembers() {
      throw new KotlinReflectionNotSupportedError();
   }

   /**
    * Two references are equal when they wrap equal Class objects, which keeps equals consistent
    * with hashCode.
    */
   @Override public final boolean equals(Object other) { return other instanceof ClassReference && Intrinsics.areEqual(this.jClass, ((ClassReference)other).jClass); }
   @Override public final int hashCode() { return this.jClass.hashCode(); }

   /**
    * For example, String.class prints as "class java.lang.String (Kotlin reflection is not
    * available)".
    */
   @Override public final String toString() { return this.jClass.toString() + " (Kotlin reflection is not available)"; }
}
