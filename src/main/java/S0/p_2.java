/*
 * A function of two arguments that returns an Object, called through g.
 */
package S0;

public interface p_2 {
    Object g(Object first, Object second);
}
