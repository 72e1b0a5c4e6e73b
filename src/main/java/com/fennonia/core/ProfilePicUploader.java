/*
 * Uploads a file as a multipart form POST to a fixed endpoint, with one part for the session's
 * login token and one for the file bytes. It reads the whole response as text and reports it, or
 * an error message, to the optional UploadListener. The work happens in run(), since Android
 * throws on network I/O from the main thread, so the object is meant to run on a background
 * thread.
 */
package com.fennonia.core;

import android.util.Log;

import com.fennonia.AppSession;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ProfilePicUploader implements Runnable  {
    String filePath;
    private URL uploadUrl;
    private UploadListener listener = null;

    public ProfilePicUploader(String path) {
        filePath = path;
        try {
            uploadUrl = new URL("https://api.upload-host.example/rest/profile_pic_upload");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(UploadListener l) {
        listener = l;
    }

    private void uploadFile() {
        // The name is the text after the last slash: "/sdcard/a/pic.jpg" gives "pic.jpg", and a
        // path with no slash is used whole.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

        String lineEnd = "\r\n";
        String twoHyphens = "--";
        // Must match the boundary in the Content-Type header; each part starts with "--*****" and
        // the body ends with "--*****--".
        String boundary =  "*****";

        try {
            Log.e("fSnd","Starting Http File Sending to URL");

            HttpURLConnection conn = (HttpURLConnection) uploadUrl.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);

            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

            // First part carries the login token; the empty line ends the part's headers before
            // the value.
            dos.writeBytes(twoHyphens + boundary + lineEnd);
            dos.writeBytes("Content-Disposition: form-data; name=\"login_token\"" + lineEnd);
            dos.writeBytes(lineEnd);
            dos.writeBytes(AppSession.getInstance().getLoginToken());

            // CRLF ends the token value before the file part's boundary.
            dos.writeBytes(lineEnd);
            dos.writeBytes(twoHyphens + boundary + lineEnd);
            dos.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename=\""
                    + fileName + "\"" + lineEnd);
            dos.writeBytes(lineEnd);

            Log.e("fSnd","Headers are written");

            // create a buffer of at most 1024 bytes

            FileInputStream fileInputStream = new FileInputStream(filePath);

            // Chunks are sized by available(), up to 1024 bytes, so a 2,500-byte file is sent as
            // 1024, 1024 and 452 bytes.
            int bufferSize = Math.min(fileInputStream.available(), 1024);
            byte[] buffer = new byte[bufferSize];

            // read file and write it into form...
            int bytesRead = fileInputStream.read(buffer, 0, bufferSize);

            // The loop ends when a read returns 0 or -1; a zero-length read happens once
            // available() reports 0.
            while (bytesRead > 0) {
                dos.write(buffer, 0, bytesRead);
                bufferSize = Math.min(fileInputStream.available(), 1024);
                bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            }

            // send multipart form data necessary after file data...
            dos.writeBytes(lineEnd);
            // The closing boundary, with trailing hyphens, marks the end of the multipart body.
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);


            // close streams
            fileInputStream.close();

            dos.flush();

            // getResponseCode sends the request and waits for the status line.
            Log.e("fSnd","File Sent, Response: "+String.valueOf(conn.getResponseCode()));

            InputStream is = conn.getInputStream();

            // retrieve the response from server
            int ch;

            StringBuffer b =new StringBuffer();
            // Reads the body one byte at a time, turning each byte into one char.
            while( ( ch = is.read() ) != -1){  b.append( (char)ch ); }
            String s=b.toString();
            Log.i("Response",s);
            dos.close();

            if (listener != null) {
                // The listener gets the raw response text.
                listener.onSuccess(s);
            }

        } catch (MalformedURLException ex) {
            if (listener != null) {
                listener.onError("URL error: " + ex.getMessage());
            }
        } catch (IOException ioe) {
            // Error statuses surface here too, because getInputStream throws an IOException for
            // them.
            if (listener != null) {
                listener.onError("IO error: " + ioe.getMessage());
            }
        }
    }

    @Override
    public void run() {
        uploadFile();
    }
}
