/*
 * Callback a view implements to learn whether deleting the selected media succeeded.
 */
package com.alritro.pioneer.cleanr.ui.picture.view;

import com.alritro.pioneer.cleanr.base.IView;

public interface DeleteSelectionMediumView extends IView {

    void onDeleteSelectionMediumFinished(boolean isSuccess);

}
