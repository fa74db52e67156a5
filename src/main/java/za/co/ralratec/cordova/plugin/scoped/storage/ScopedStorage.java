/*
 * Cordova plugin that handles the "saveToGallery" action by decoding a fixed PNG from the app's
 * external data folder and writing it into the device image gallery. execute passes the bitmap to
 * saveImageToGallery, which returns either the string "Success" or an exception message. execute
 * then turns that string into the success or error callback.
 */
package za.co.ralratec.cordova.plugin.scoped.storage;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.OutputStream;
import java.util.Objects;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class ScopedStorage extends CordovaPlugin {
	private String saveImageToGallery(Bitmap image)
	{
		// The millisecond timestamp keeps file names distinct between successive saves.
		String fileName = "RikRhino_" + System.currentTimeMillis() + ".png";
		Uri imageUri = null;
		try
		{
			Context ctx = this.cordova.getActivity().getApplicationContext();
			// On Android 10 and later the MediaStore entry is created first under a Pictures
			// subfolder and then filled through an output stream, while older versions use a
			// single insertImage call.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			{
				ContentResolver resolver = ctx.getContentResolver();
				ContentValues values = new ContentValues();
				values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
				values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
				values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "com.drarador.RikRhino.Android");

				imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				// requireNonNull turns a failed insert into an exception, which the catch below
				// reports as the result message.
				try (OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(imageUri)))
				{
					// PNG is lossless, so the quality value of 100 has no effect on the output.
					image.compress(Bitmap.CompressFormat.PNG, 100, fos);
				}
			}
			else
			{
				imageUri = Uri.parse(MediaStore.Images.Media.insertImage(ctx.getContentResolver(), image, fileName, fileName));
			}
			
			return "Success";
		}
		catch (Exception ex)
		{
			// A save that failed after the insert leaves no empty entry in the gallery.
			if (imageUri != null)
			{
				this.cordova.getActivity().getApplicationContext().getContentResolver().delete(imageUri, null, null);
			}
			return ex.getMessage();
		}
	}
	
	@Override
	public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException
	{		
		try
		{
      
			if (action.equals("saveToGallery"))
			{
				// Requires a first argument, although its value is not used
				args.getString(0);
				
				// If the file is missing or cannot be decoded, decodeFile returns null, compress
				// then throws, and the error callback receives that exception's message.
				Bitmap bitmap = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory() +
				"/Android/data/com.drarador.RikRhino.Android/RikRhino.png").getAbsolutePath());

				String result = saveImageToGallery(bitmap);
				if (result == "Success")
				{
					callbackContext.success();
					return true;
				}
				else
				{
					callbackContext.error(result);
					return false;
				}
			}
			else
			{
				// Invalid request action
				callbackContext.error("Invalid action");
				return false;
			}
		}
		catch (Exception ex)
		{
			// A missing first argument ends here too, because getString throws a JSONException.
			System.err.println("Exception: " + ex.getMessage());
			callbackContext.error(ex.getMessage());
			return false;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Every result code is logged, and RESULT_OK adds one more line.
		System.out.println("Activity Result: " + resultCode);
		if(resultCode == Activity.RESULT_OK)
		{
			System.out.println("All good!");
		}
	}
}
