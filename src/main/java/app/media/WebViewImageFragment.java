/*
 * Shows a stream's cover with a play button whose click is handled by a StreamClickListener that
 * is given this fragment. newInstance packs the url, the cover and the visibility flag into the
 * arguments. onCreateView copies them into the public fields before the views are wired, so the
 * fields hold the argument values by the time the listener is attached.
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

/**
 * Same layout and cover loading as ExternalImageFragment, minus the external argument. The play
 * button shows only when the newInstance arguments are present.
 */
public class WebViewImageFragment extends Fragment {

    public String streamUrl, imageCover;
    public boolean isPlayVisible;

    /**
     * The framework keeps the arguments bundle when it recreates the fragment, which is why the
     * values travel there rather than in fields set on the new object.
     */
    public static WebViewImageFragment newInstance(String streamUrl, String imageCover) {
        WebViewImageFragment fragment = new WebViewImageFragment();
        Bundle args = new Bundle();
        args.putString("streamUrl", streamUrl);
        args.putString("imageCover", imageCover);
        args.putBoolean("isPlayVisible", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_embedded_image, container, false);

        // Without arguments the fields keep whatever they held, which by default is null strings
        // and false, so the play button is hidden.
        if (getArguments() != null) {
            streamUrl = getArguments().getString("streamUrl");
            imageCover = getArguments().getString("imageCover");
            isPlayVisible = getArguments().getBoolean("isPlayVisible");
        }

        ImageView coverImage = view.findViewById(R.id.imageCover);
        ImageView playImage = view.findViewById(R.id.imagePlay);
        playImage.setVisibility(isPlayVisible ? View.VISIBLE : View.GONE);

        // Picasso fetches the cover in the background and sets it into the view when it arrives.
        Picasso.get().load(imageCover).into(coverImage);

        // Passes selector 3 to StreamClickListener, where ExternalImageFragment passes 2.
        playImage.setOnClickListener(new StreamClickListener(this, 3));

        return view;
    }
}
