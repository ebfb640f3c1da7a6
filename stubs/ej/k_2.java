/*
 * Stands in for the obfuscated name of Kotlin's null checks: hands each call on to
 * kotlin.jvm.internal.Intrinsics.
 */
package ej;

import kotlin.jvm.internal.Intrinsics;

public final class k_2 {
    public static void d(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void c(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
