package com.alritro.pioneer.cleanr.base;

/**
 * Base of every presenter: holds the attached view between onAttach and onDetach.
 */
public class BasePresenter<V> implements IPresenter<V> {
    private V view;

    @Override
    public void onAttach(V view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        view = null;
    }

    /**
     * Null before onAttach and after onDetach.
     */
    protected V getView() {
        return view;
    }
}
