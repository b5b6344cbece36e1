/*
 * Equality that allows null: true when both are null, or when first.equals(second) holds.
 */
package T0;

public final class h_2 {
    public static boolean a(Object first, Object second) {
        return java.util.Objects.equals(first, second);
    }
}
