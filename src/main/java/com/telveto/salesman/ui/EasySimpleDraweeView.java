/*
 * A Fresco image view that can be set, from XML attributes or setters, with a local path, a remote
 * URL or a goods image URL. Paths naming an existing file are shown from disk; anything else goes
 * through loadUri, which builds a Fresco request sized to the view. Goods images first look for a
 * copy under the goods image directory, keyed by the URL's file name, before loading the URL
 * itself.
 */
package com.telveto.salesman.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;

import app.databinding.StyleableIds;
import app.helper.FormatUtils;
import app.helper.StorageFiles;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

public class EasySimpleDraweeView extends SimpleDraweeView {
    /**
     * Resolved once when the class loads and shared by all instances.
     */
    private static final String cachePath = StorageFiles.getGoodsImageDir().getAbsolutePath();

    public EasySimpleDraweeView(Context context) {
        this(context, null);
    }

    public EasySimpleDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void loadUri(String uri) {
        // A null uri is parsed as an empty string instead.
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri == null ? "" : uri));

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // Before the first measure both sizes are 0, so requests made from the constructor carry
        // no resize options.
        if (height > 0 && width > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }

        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        // Passing the old controller lets Fresco reuse it rather than building a new one for each
        // load.
        controllerBuilder.setOldController(getController());
        controllerBuilder.setImageRequest(builder.build());
        controllerBuilder.setAutoPlayAnimations(true);
        setController(controllerBuilder.build());
    }

    private void init(Context context, AttributeSet attrs) {
        // Attribute index 0 maps to a file path, 1 to a goods image URL and 2 to a plain image
        // URL, following the order of the StyleableIds array; attributes are applied in the order
        // getIndex reports them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.EasySimpleDraweeView);

        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == 0) {
                setFilePath(typedArray.getString(attr));
            } else if (attr == 1) {
                setGoodsImageUrl(typedArray.getString(attr));
            } else if (attr == 2) {
                setImageUrl(typedArray.getString(attr));
            }
        }

        // Recycling returns the TypedArray to the framework, so it must not be read after this.
        typedArray.recycle();
    }

    public void setFilePath(String filePath) {
        if (StorageFiles.isExistingFile(filePath)) {
            // If ensureFile gives null, an empty URI is set instead.
            File file = StorageFiles.ensureFile(filePath);
            if (file != null) {
                setImageURI(Uri.fromFile(file));
            } else {
                setImageURI(Uri.parse(""));
            }
            return;
        }
        loadUri(filePath);
    }

    public void setGoodsImageUrl(String url) {
        String finalName = FormatUtils.getFileName(url);
        String localGoodsImage = cachePath + File.separator + finalName;
        if (StorageFiles.isExistingFile(localGoodsImage)) {
            File image = StorageFiles.ensureFile(localGoodsImage);
            if (image != null) {
                setImageURI(Uri.fromFile(image));
            } else {
                setImageURI(Uri.parse(""));
            }
        } else {
            // When no cached copy exists, the URL is loaded directly, without the resize options
            // that loadUri would add.
            setImageURI(Uri.parse(url == null ? "" : url));
        }
    }

    public void setImageUrl(String imageUrl) {
        // Image URLs follow the same local-file-then-remote path as file paths.
        setFilePath(imageUrl);
    }
}
