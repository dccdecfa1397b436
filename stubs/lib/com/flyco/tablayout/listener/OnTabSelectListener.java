// Stand-in for the flyco tab layout library, not served by any registry here: the tap listener
// of CommonTabLayout, with the one-letter method names its caller uses.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tab other than the current one was tapped; it is already the current tab. */
    void a(int position);

    /** The current tab was tapped again. */
    void b(int position);
}
