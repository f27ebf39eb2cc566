/*
 * Shows a stream's cover image with a play button over it, for a stream described by a URL, a
 * cover URL and an external value. newInstance packs these into the arguments bundle, and
 * onCreateView reads them back, loads the cover with Picasso and hands play clicks to
 * StreamClickListener.
 */
package app.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.webizzy.shqipflixtv.R;

public class ExternalImageFragment extends Fragment {

    public String streamUrl, imageCover, external;
    public boolean isPlayVisible;

    /**
     * Always stores isPlayVisible as true, so fragments made here show the play button; a bundle
     * without that key reads back as false, which hides it.
     */
    public static ExternalImageFragment newInstance(String streamUrl, String imageCover, String external) {
        ExternalImageFragment fragment = new ExternalImageFragment();
        Bundle args = new Bundle();
        args.putString("streamUrl", streamUrl);
        args.putString("imageCover", imageCover);
        args.putBoolean("isPlayVisible", true);
        args.putString("external", external);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_embedded_image, container, false);

        // Without an arguments bundle the fields keep their earlier values, which on a new
        // instance are null and false, so the play button is hidden and no cover URL is set.
        if (getArguments() != null) {
            streamUrl = getArguments().getString("streamUrl");
            imageCover = getArguments().getString("imageCover");
            isPlayVisible = getArguments().getBoolean("isPlayVisible");
            external = getArguments().getString("external");
        }

        ImageView coverImage = view.findViewById(R.id.imageCover);
        ImageView playImage = view.findViewById(R.id.imagePlay);
        playImage.setVisibility(isPlayVisible ? View.VISIBLE : View.GONE);

        // Picasso fetches and decodes the image off the main thread and sets it on the view when
        // ready, so the view is returned before the cover appears.
        Picasso.get().load(imageCover).into(coverImage);

        // Passes selector 2 to StreamClickListener, where WebViewImageFragment passes 3 with the
        // same layout.
        playImage.setOnClickListener(new StreamClickListener(this, 2));

        return view;
    }
}
