/*
 * Callback reporting success, or a fault with an int type code.
 */
package com.alritro.pioneer.cleanr.base;

/**
 * @ClassName: InitListener
 */
public interface InitListener {
    void success();

    void onFault(int type);
}
