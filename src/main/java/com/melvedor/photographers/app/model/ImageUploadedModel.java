/*
 * Holds one image record: an id, an original file name, a duplicate file name and an int upload
 * flag. All are set once in the constructor and read through getters.
 */
package com.melvedor.photographers.app.model;

/**
 * Image and its upload state
 */
public class ImageUploadedModel {
    private String uploadedImageId;
    private String originalImageName;
    private String duplicateImageName;
    /**
     * An int rather than a boolean: the tests use 0 for a pending image and 1 for one marked
     * uploaded.
     */
    private int isUploaded;

    public ImageUploadedModel(String uploadedImageId, String originalImageName, String duplicateImageName,
                              int isUploaded) {
        this.uploadedImageId = uploadedImageId;
        this.originalImageName = originalImageName;
        this.duplicateImageName = duplicateImageName;
        this.isUploaded = isUploaded;
    }

    public String getOriginalImageName() {
        return originalImageName;
    }

    public String getDuplicateImageName() {
        return duplicateImageName;
    }

    public int getIsUploaded() {
        return isUploaded;
    }
}
