/*
 * Builds one page of the photo viewer from the values stored in its arguments: the asset path,
 * title, caption and whether the caption starts shown. The cache is handed to the fragment
 * directly rather than through the arguments. The photo comes from ImageCache, either at once or
 * later through PhotoViewTagCallback. Caption visibility is held in a field, so a view rebuilt for
 * the same fragment takes the latest value that setCaptionVisible recorded.
 */
package com.mivorio.dev689035.app713087;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the viewer: the photo, with its title and caption on a sliding panel over it.
 */
public class PhotoViewerFragment extends Fragment {

    /**
     * Not part of the arguments, so it is lost whenever the fragment is recreated from saved
     * state.
     */
    private ImageCache imageCache;
    private boolean showCaption;
    /**
     * Null whenever the fragment has no view.
     */
    private SlidingPanel captionPanel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean showCaption, ImageCache imageCache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("assetPath", assetPath);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("showCaption", showCaption);
        fragment.setArguments(args);
        // Set on the instance only; onCreate falls back to the shared cache when it is missing.
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments, so a recreated fragment starts again from the value it was
        // created with, not from later setCaptionVisible calls.
        showCaption = getArguments().getBoolean("showCaption");
        // A page that the pager restores has no cache handed in.
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.photo_viewer_page, container, false);
        String assetPath = getArguments().getString("assetPath");
        PhotoView photo = (PhotoView) page.findViewById(R.id.photo);
        // The tag holds the asset path while the decode is pending.
        photo.setTag(assetPath);
        BitmapDrawable drawable = imageCache.loadDrawable(assetPath, new PhotoViewTagCallback(photo, assetPath));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            // A cached drawable arrives at once, so nothing is pending and the marker is cleared.
            photo.setTag(null);
        }
        registerForContextMenu(photo);
        ((TextView) page.findViewById(R.id.title)).setText(getArguments().getString("title"));
        ((TextView) page.findViewById(R.id.caption)).setText(getArguments().getString("caption"));
        captionPanel = (SlidingPanel) page.findViewById(R.id.caption_panel);
        ViewCompat.setBackground(captionPanel, PlaceholderDrawables.getPlaceholder());
        // No animation when the page is first built; the panel simply starts open or closed.
        captionPanel.setExpanded(showCaption, false);
        return page;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so that setCaptionVisible, called while there is no view, only records the state
        // for the next onCreateView.
        captionPanel = null;
    }

    public void setCaptionVisible(boolean visible, boolean animate) {
        showCaption = visible;
        if (captionPanel != null) {
            captionPanel.setExpanded(visible, animate);
        }
    }
}
