/*
 * Serializable model of an image reference plus an optional regular expression, which is compiled
 * lazily into a cached Pattern. Equality, hashing and the string form use only the image, image
 * data and regex text, so two objects that differ only in their multi-resolution map compare
 * equal.
 */
package com.fenvevo.merchant.reader.serverdriven.model;

import java.io.Serializable;
import java.util.Map;
import java.util.regex.Pattern;

public class Accessory implements Serializable {
    private String mImage;
    private String mImageData;
    private Map<String, String> mImageMultiRes;
    private String mRegex;

    /**
     * Cache derived from mRegex: getRegexPattern fills it and setRegex clears it.
     */
    private Pattern mRegexPattern;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Accessory accessory = (Accessory) o;

        if (mImage != null ? !mImage.equals(accessory.mImage) : accessory.mImage != null)
            return false;
        if (mImageData != null ? !mImageData.equals(accessory.mImageData) : accessory.mImageData != null)
            return false;
        if (mRegex != null ? !mRegex.equals(accessory.mRegex) : accessory.mRegex != null)
            return false;

        return true;
    }

    public Pattern getRegexPattern() {
        // Compiles only on first use. A null regex returns null, and an invalid expression throws
        // PatternSyntaxException here rather than in setRegex, leaving the cache empty so later
        // calls try again.
        if (mRegex != null && mRegexPattern == null) {
            mRegexPattern = Pattern.compile(mRegex);
        }
        return mRegexPattern;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0; for example, image "a" with the other two fields null gives 97 *
        // 31 * 31 = 93217.
        int result = mImage != null ? mImage.hashCode() : 0;
        result = 31 * result + (mImageData != null ? mImageData.hashCode() : 0);
        result = 31 * result + (mRegex != null ? mRegex.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("Accessory{");
        sb.append("image='").append(mImage).append('\'');
        sb.append(", imageData='").append(mImageData).append('\'');
        sb.append(", regex='").append(mRegex).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String getImage() {
        return mImage;
    }

    public String getImageData() {
        return mImageData;
    }

    public Map<String, String> getImageMultiRes() {
        return mImageMultiRes;
    }

    public String getRegex() {
        return mRegex;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public void setImageMultiRes(Map<String, String> imageMultiRes) {
        mImageMultiRes = imageMultiRes;
    }

    public void setRegex(String regex) {
        mRegex = regex;
        // Clearing the cache makes the next getRegexPattern call compile the new expression
        // instead of returning the old pattern.
        mRegexPattern = null;
    }
}
