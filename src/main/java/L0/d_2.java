/*
 * Declares no members; N0.h_2 implements it and takes it as its parameter and return type.
 */
package L0;

public interface d_2 {
}
