package com.alritro.pioneer.cleanr.base;

/**
 * @ClassName: IPresenter
 * @Description: presenter interface
 */
public interface IPresenter<V> {
    /**
     * The base classes call onAttach in onCreate and onDetach in onDestroy.
     */
    void onAttach(V view);

    void onDetach();
}
