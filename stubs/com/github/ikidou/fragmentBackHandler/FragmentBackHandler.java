// Replacement for the FragmentBackHandler library (com.github.ikidou, not served by Maven Central):
// a fragment that may consume the back key.
package com.github.ikidou.fragmentBackHandler;

public interface FragmentBackHandler {
    /** Returns true when the back press was handled. */
    boolean onBackPressed();
}
