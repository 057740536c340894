/*
 * Stand-in for the R8 name of the Storefront SDK's query-definition callback: a(query) writes the
 * fields of one selection.
 */
package q4;

public interface J0_2 {
    void a(r_2 query);
}
