// Stand-in for the image picker library's manager (com.imagepicker.lib.api.ImagePickManager),
// a small working replacement written from its caller (PreferenceActivity). choose() starts the
// gallery (type 291, what the gallery button asks for) or the camera (type 294, what the camera
// button asks for) with the type as request code; submit() turns the result into a file in the app's folder and
// hands it to the listener.
package com.imagepicker.lib.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePickManager {

	public static final int TYPE_CAPTURE_PICTURE = 294;

	private final Activity activity;
	private final int type;
	private final File folder;
	private String filePath = "";
	private ImagePickListener listener;

	public ImagePickManager(Activity activity, int type, String folderName, boolean createThumbnails) {
		this.activity = activity;
		this.type = type;
		File base = activity.getExternalFilesDir(null);
		this.folder = new File(base != null ? base : activity.getFilesDir(), folderName);
	}

	public void setImagePickListener(ImagePickListener listener) {
		this.listener = listener;
	}

	// Starts the picker; returns the camera's output path, or "" for the gallery.
	public String choose() {
		folder.mkdirs();
		Intent intent;
		if (type == TYPE_CAPTURE_PICTURE) {
			filePath = new File(folder, System.currentTimeMillis() + ".jpg").getAbsolutePath();
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
		} else {
			filePath = "";
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		}
		activity.startActivityForResult(intent, type);
		return filePath;
	}

	// Restores the camera output path after the activity was rebuilt.
	public void reinitialize(String path) {
		filePath = path == null ? "" : path;
	}

	public void submit(int requestCode, Intent data) {
		try {
			File picked;
			if (requestCode == TYPE_CAPTURE_PICTURE) {
				picked = new File(filePath);
			} else {
				Uri uri = data == null ? null : data.getData();
				if (uri == null)
					throw new Exception("No image was picked");
				folder.mkdirs();
				picked = new File(folder, System.currentTimeMillis() + ".jpg");
				InputStream in = activity.getContentResolver().openInputStream(uri);
				OutputStream out = new FileOutputStream(picked);
				try {
					byte[] buffer = new byte[8192];
					int read;
					while ((read = in.read(buffer)) != -1)
						out.write(buffer, 0, read);
				} finally {
					in.close();
					out.close();
				}
			}
			if (!picked.isFile() || picked.length() == 0)
				throw new Exception("The image file is missing");
			if (listener != null)
				listener.onImageUploaded(new PickedImage(picked.getAbsolutePath()));
		} catch (Exception e) {
			if (listener != null)
				listener.onUploadError(e.getMessage());
		}
	}
}
