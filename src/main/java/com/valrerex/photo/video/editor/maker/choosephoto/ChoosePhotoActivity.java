/*
 * Lets the user pick one or more images from the system picker and turns each readable one into a
 * numbered JPEG frame for the slideshow. The picker is launched once, in onCreate, and its answer
 * comes back in onActivityResult. That method gathers the returned URIs, empties the frames folder
 * and passes each URI to writeFrame with the next free frame path. It then opens DurationActivity
 * if anything was picked. The activity finishes on every result, picked or cancelled.
 */
package com.valrerex.photo.video.editor.maker.choosephoto;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.valrerex.photo.video.editor.maker.DurationActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileHelper;
import unnamed.LogHelper;

public class ChoosePhotoActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only launch the picker on first creation; a recreated activity already has its request
        // outstanding, and a second launch would open a second picker.
        if (savedInstanceState == null) {
            Intent picker = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(picker.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        List<Uri> photos = new ArrayList<>();
        if (resultCode == RESULT_OK && result != null) {
            ClipData clipData = result.getClipData();
            // The null check in the loop condition makes the loop run zero times when the picker
            // returned no ClipData.
            for (int i = 0; clipData != null && i < clipData.getItemCount(); i++) {
                photos.add(clipData.getItemAt(i).getUri());
            }
            // A single pick without ClipData arrives as the intent's data URI; this is checked
            // only when ClipData is absent, so a URI is never added twice.
            if (clipData == null && result.getData() != null) {
                photos.add(result.getData());
            }
        }
        // An empty list covers a cancelled picker, a null result and a pick with no URIs; all of
        // these skip straight to finish().
        if (!photos.isEmpty()) {
            // Earlier frames are deleted first, so a shorter selection leaves no stale frames from
            // a previous run.
            FileHelper.prepareFolder(FileHelper.getFramesFolder());
            int frames = 0;
            for (int i = 0; i < photos.size(); i++) {
                // The index advances only when a frame is written, so the numbering has no gaps:
                // picking a good, an undecodable and a good photo writes .0.jpg and .1.jpg.
                if (writeFrame(photos.get(i), FileHelper.getFramesFolder() + "/." + frames + ".jpg")) {
                    frames++;
                }
            }
            // DurationActivity is started even when no frame could be written.
            startActivity(new Intent(this, DurationActivity.class));
        }
        finish();
    }

    /**
     * Decodes the whole image into a Bitmap and re-encodes it as JPEG at quality 90, returning
     * compress's result; any read, open or decode failure is logged and reported as false instead
     * of being thrown.
     */
    public boolean writeFrame(Uri photo, String framePath) {
        try (InputStream input = getContentResolver().openInputStream(photo);
             OutputStream output = new FileOutputStream(framePath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            // decodeStream returns null for data it cannot decode, such as an empty file; throwing
            // here sends that case down the same logged false path as an I/O error.
            if (bitmap == null) {
                throw new IOException("not an image");
            }
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
        } catch (IOException e) {
            LogHelper.logMessage("Cannot read photo " + photo + ": " + e);
            return false;
        }
    }
}
