/*
 * Empty module class that the adapter above registers with Dagger for fragment injection.
 */
package com.privetix.paidashi.controller.module.fragment;

public class FragmentBaseModule {
}
