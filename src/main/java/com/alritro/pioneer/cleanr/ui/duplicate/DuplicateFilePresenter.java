package com.alritro.pioneer.cleanr.ui.duplicate;

import com.alritro.pioneer.cleanr.ui.download.DownloadCleanPresenter;
import com.alritro.pioneer.cleanr.ui.large.data.LargeFileEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The duplicate groups as rows: a title, then the copies (folder/name), all but the first selected. A group
 * keeps at least one copy unselected.
 */
public class DuplicateFilePresenter extends DownloadCleanPresenter {

    /**
     * The last search's groups, or those of a search started (or joined) now if none has ended.
     */
    @Override
    public void loadFiles() {
        List<List<File>> groups = DuplicateFileManager.get().getDuplicateListSyn();
        if (groups == null) DuplicateFileManager.get().getDuplicateListAsyn(this::showGroups);
        else showGroups(groups);
    }

    private void showGroups(List<List<File>> groups) {
        List<LargeFileEntity> list = new ArrayList<>();
        for (List<File> group : groups) {
            list.add(new DuplicateFileAdapter.GroupTitle(group.size(), group.get(0).length()));
            for (int i = 0; i < group.size(); i++) {
                File file = group.get(i);
                LargeFileEntity entity = toEntity(file);
                // Copies share a name; their folder tells them apart.
                entity.setFileName(file.getParentFile().getName() + "/" + file.getName());
                entity.setSelected(i > 0);
                list.add(entity);
            }
        }
        show(list);
    }

    @Override
    public boolean toggle(List<LargeFileEntity> list, LargeFileEntity item) {
        if (!item.isSelected()) {
            int start = list.indexOf(item);
            while (!(list.get(start) instanceof DuplicateFileAdapter.GroupTitle)) start--;
            int unselected = 0;
            for (int i = start + 1; i < list.size() && !(list.get(i) instanceof DuplicateFileAdapter.GroupTitle); i++) {
                if (!list.get(i).isSelected()) unselected++;
            }
            if (unselected < 2) return false;
        }
        return super.toggle(list, item);
    }

    /**
     * Regroups from what is left on disk.
     */
    @Override
    protected void onDeleted(List<LargeFileEntity> left) {
        loadFiles();
    }
}
