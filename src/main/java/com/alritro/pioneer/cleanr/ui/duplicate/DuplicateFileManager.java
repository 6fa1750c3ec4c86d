package com.alritro.pioneer.cleanr.ui.duplicate;

// SKELETON: the [downloads-duplicates] helper replaces this file.
public class DuplicateFileManager {
    private static final DuplicateFileManager INSTANCE = new DuplicateFileManager();
    private Runnable listener;

    public static DuplicateFileManager get() {
        return INSTANCE;
    }

    public void setListener(Runnable listener) {
        this.listener = listener;
    }

    public void getDuplicateListAsyn(Runnable callback) {
        if (listener != null) listener.run();
    }
}
