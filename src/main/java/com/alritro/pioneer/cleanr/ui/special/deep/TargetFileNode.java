/*
 * Parcelable holder of a folder name and its file paths. writeToParcel writes the name and then
 * the list, and the Parcel constructor reads them back in that same order. Changing the order on
 * one side only would misread the parcel.
 */
package com.alritro.pioneer.cleanr.ui.special.deep;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TargetFileNode implements Parcelable {
    private String folderName;
    /**
     * Starts empty so addFilePath works on a new node; getFilePath returns this same list, so
     * callers can change it in place.
     */
    private List<String> filePath = new ArrayList<>();

    public TargetFileNode() {
    }

    protected TargetFileNode(Parcel in) {
        folderName = in.readString();
        filePath = in.createStringArrayList();
    }

    public static final Creator<TargetFileNode> CREATOR = new Creator<TargetFileNode>() {
        @Override
        public TargetFileNode createFromParcel(Parcel in) {
            return new TargetFileNode(in);
        }

        @Override
        public TargetFileNode[] newArray(int size) {
            return new TargetFileNode[size];
        }
    };

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public List<String> getFilePath() {
        return filePath;
    }

    public void addFilePath(String filePath) {
        this.filePath.add(filePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(folderName);
        dest.writeStringList(filePath);
    }
}
