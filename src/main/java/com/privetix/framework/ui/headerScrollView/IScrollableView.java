package com.privetix.framework.ui.headerScrollView;

/**
 * A view inside a HeaderScrollView that tells whether it is scrolled to its top.
 */
public interface IScrollableView {
    boolean isTop();
}
