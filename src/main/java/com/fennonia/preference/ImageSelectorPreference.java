/*
 * A preference row that shows a rounded image loaded from a URL. The URL is stored by the setters
 * and used when the framework builds the row. setImageUrlRefreshing can also reload the image into
 * the row created most recently.
 */
package com.fennonia.preference;

import android.content.Context;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennonia.Layout2;
import com.fennonia.ViewIds;
import com.fennonia.core.NotificationHelper;

public class ImageSelectorPreference extends Preference {

    private String imageUrl;
    /**
     * The most recently inflated row, which stays null until onCreateView runs; the refresh path
     * uses it.
     */
    private View imageView=null;

    public ImageSelectorPreference(Context context) {
        super(context);
    }

    public ImageSelectorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageSelectorPreference(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        LayoutInflater li = (LayoutInflater)getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        imageView = li.inflate(Layout2.preference_image_selector, parent, false);
        ImageView image=(ImageView)imageView.findViewById(ViewIds.img_view);
        // imageUrl is still null here if no setter ran before the row was built.
        NotificationHelper.loadRoundedImage(getContext(), image, imageUrl, 0, 30, Color.WHITE);
        return imageView;
    }

    /**
     * This does not redraw; the new URL applies the next time the row view is created.
     */
    public void setImageUrl(String url){
        imageUrl=url;
    }

    public void setImageUrlRefreshing(String url, Boolean refresh){
        imageUrl=url;
        // refresh is a boxed Boolean, so passing null throws NullPointerException on unboxing.
        if(refresh){
            // When no row exists yet, only the URL is stored.
            if(imageView!=null) {
                ImageView image = (ImageView) imageView.findViewById(ViewIds.img_view);
                if(image!=null) {
                    NotificationHelper.loadRoundedImage(getContext(), image, imageUrl, 0, 30, Color.WHITE);
                }
            }
        }
    }
}
