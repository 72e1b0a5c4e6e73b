// Stand-in for the image picker library's listener (com.imagepicker.lib.api.ImagePickListener).
package com.imagepicker.lib.api;

public interface ImagePickListener {
	void onImageUploaded(PickedImage image);

	void onUploadError(String message);
}
