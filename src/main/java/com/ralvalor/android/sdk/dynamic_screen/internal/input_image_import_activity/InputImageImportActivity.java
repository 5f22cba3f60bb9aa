package com.ralvalor.android.sdk.dynamic_screen.internal.input_image_import_activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;

import forms.FormValuesStore;

import app.screen.SolleVikGraph;

import imageimport.ImageImporter;
import imageimport.ImportHandlerHolder;
import imageimport.ImportRunnable;
import imageimport.InputImageImportMetadata;

import org.json.JSONException;
import org.json.JSONObject;

/** Dynamic Screen Activity
 * This Activity lets the user pick an image and hands it over to the image importer.
 */
public class InputImageImportActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Request code for onActivityResult
     */
    private final static int PICK_IMAGE_REQUEST_CODE = 8765;
    public InputImageImportMetadata metadata;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null if there is no intent, no metadata extra, or the extra is not valid JSON. Any
        // of these ends in the exception below.
        InputImageImportMetadata metadata = null;
        final Intent intent = getIntent();
        if (intent != null) {
            final Bundle parameters = intent.getExtras();
            if (parameters != null && parameters.containsKey("INPUT_IMAGE_IMPORT_METADATA")) {
                final String metadataParameter = parameters.getString("INPUT_IMAGE_IMPORT_METADATA");
                try {
                    final JSONObject metadataJson = new JSONObject(metadataParameter);
                    // Valid JSON missing id, image_max_width or image_max_height fails here. The
                    // IllegalStateException is not a JSONException, so the outer catch does not
                    // absorb it.
                    try {
                        metadata = new InputImageImportMetadata(metadataJson.getString("id"),
                                metadataJson.getInt("image_max_width"),
                                metadataJson.getInt("image_max_height"));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                } catch (final JSONException e) {
                    // Unparsable metadata, reported below
                }
            }
        }
        if (metadata == null) {
            throw new IllegalStateException("Cannot parse the InputImageImportMetadata");
        }
        this.metadata = metadata;
        // Asks the system picker for one openable item of any image type. The answer arrives in
        // onActivityResult with PICK_IMAGE_REQUEST_CODE.
        if (savedInstanceState == null) {
            final Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
            getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
            getContentIntent.setType("image/*");
            InputImageImportActivity.safedkStartActivityForResult(this, getContentIntent, PICK_IMAGE_REQUEST_CODE);
        }
    }

    /**
     * A null intent starts nothing and no result is ever delivered.
     */
    public static void safedkStartActivityForResult(ComponentActivity activity, Intent intent, int code) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) 
            return;
        activity.startActivityForResult(intent, code);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final ImageImporter inputImageManager = SolleVikGraph.getInputImageManager();
        // Any other request code, or any result other than RESULT_OK, is treated as a cancel.
        final boolean responseIsFromPicker = requestCode == PICK_IMAGE_REQUEST_CODE;
        final boolean success = responseIsFromPicker && (resultCode == RESULT_OK);
        if (success && data != null) {
            // There is an image selected by the user! Let's save this uri.
            final Uri uri = data.getData();
            // This should not happen...
            if (uri == null) {
                // Clearing the value to null records that no image was chosen for this input.
                final String metadataId = metadata.inputImageId;
                ((FormValuesStore) inputImageManager.resultStore).setValue(metadataId, null);
                finish();
                return;
            }
            // Give Read permissions for the sdk when the image will then be read.
            final String packageName = getPackageName();
            final Context applicationContext = getApplicationContext();
            // The import is posted and runs after this activity has finished, so the grant goes
            // through the application context.
            applicationContext.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Async import and save of the image
            final InputImageImportMetadata metadata = this.metadata;
            final GrantedUriProvider grantUriProvider = new GrantedUriProvider(applicationContext, uri);
            final ImportRunnable importRunnable = new ImportRunnable(inputImageManager, metadata, uri, grantUriProvider);
            ((ImportHandlerHolder) inputImageManager.handlerHolder).handler.post(importRunnable);
            // Activity useless now, it has made its job!
            finish();
        } else {
            // There is no image selected by the user, let's forget this import...
            final String metadataId = metadata.inputImageId;
            ((FormValuesStore) inputImageManager.resultStore).setValue(metadataId, null);
            // Every path ends the activity, whether an image was chosen or not.
            finish();
        }
    }

}
