/*
 * Single-method interface whose call returns a String, so a lambda can implement it.
 */
package nl.velbenix.dsm.android;

public interface CallableF {
    String call();
}
