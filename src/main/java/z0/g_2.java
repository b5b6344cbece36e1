/*
 * Stream channel: c takes each item, b an error, and a the end.
 */
package z0;

public interface g_2 {
    void a();

    void b(String code, String message, Object details);

    void c(Object item);
}
