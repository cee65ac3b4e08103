/*
 * Start and teardown hooks that each screen's presenter implements.
 */
package com.zallerex.base.base;

/**
 * The Presenter side of a screen's contract.
 */
public interface BasePresenter {
    void init();

    void destroy();
}
