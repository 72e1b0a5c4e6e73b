/*
 * Receives the outcome of a ProfilePicUploader run: the server's response text or an error
 * message.
 */
package com.fennonia.core;

public abstract class UploadListener {
    final ProfilePicUploader uploader;

    public UploadListener(ProfilePicUploader uploader) {
        this.uploader = uploader;
    }

    abstract public void onSuccess(String response);
    abstract public void onError(String error);
}
