/*
 * Single-answer channel: d takes a result, a takes an error code, message and details.
 */
package h0;

public interface e_2 {
    void a(String code, String message, Object details);

    void d(Object result);
}
