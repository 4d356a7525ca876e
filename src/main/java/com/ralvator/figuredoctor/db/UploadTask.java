/*
 * Describes one upload: the file path, a boolean side flag and an integer index, all public and
 * mutable.
 */
package com.ralvator.figuredoctor.db;

public class UploadTask {
    public String path;
    public boolean isLeft;
    public int index;

    public UploadTask(String path, boolean isLeft, int index) {
        this.path = path;
        this.isLeft = isLeft;
        this.index = index;
    }
}
