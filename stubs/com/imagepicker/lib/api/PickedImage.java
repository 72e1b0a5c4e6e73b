// Stand-in for the image picker library's result (com.imagepicker.lib.api.PickedImage):
// the local file holding the picked or captured image.
package com.imagepicker.lib.api;

public class PickedImage {
	private final String filePath;

	public PickedImage(String filePath) {
		this.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}
}
