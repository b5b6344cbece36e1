/*
 * Subclasses must supply i and k; the constructor keeps neither argument.
 */
package N0;

public abstract class h_2 implements L0.d_2 {
    public h_2(int arity, L0.d_2 completion) {
    }

    public abstract L0.d_2 i(L0.d_2 completion, Object scope);

    public abstract Object k(Object result);
}
