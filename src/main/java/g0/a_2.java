/*
 * Rethrows the exception held by a failed kotlin.Result and returns otherwise.
 */
package g0;

public final class a_2 {
    public static void M(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
