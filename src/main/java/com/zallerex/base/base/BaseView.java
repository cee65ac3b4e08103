package com.zallerex.base.base;

/**
 * Marks the View side of a screen's contract.
 */
public interface BaseView {
}
