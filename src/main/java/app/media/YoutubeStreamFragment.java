/*
 * Shows the cover of a YouTube stream and attaches a StreamClickListener, given this fragment, to
 * the play button. newInstance stores the url and the cover in the arguments, which onCreateView
 * copies into the public fields before wiring the views.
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
 * Cover image of a YouTube stream; its play button opens EmbeddedYoutubePlayerActivity.
 */
public class YoutubeStreamFragment extends Fragment {

    public String streamUrl, imageCover;

    /**
     * The values travel in the arguments bundle so they survive the framework recreating the
     * fragment.
     */
    public static YoutubeStreamFragment newInstance(String streamUrl, String imageCover) {
        YoutubeStreamFragment fragment = new YoutubeStreamFragment();
        Bundle args = new Bundle();
        args.putString("streamUrl", streamUrl);
        args.putString("imageCover", imageCover);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_embedded_image, container, false);
        // Without arguments the fields keep their prior values, null by default.
        if (getArguments() != null) {
            streamUrl = getArguments().getString("streamUrl");
            imageCover = getArguments().getString("imageCover");
        }
        Picasso.get().load(imageCover).into((ImageView) view.findViewById(R.id.imageCover));
        // Passes selector 1, where WebViewImageFragment passes 3. Nothing in this class changes
        // the button's visibility.
        view.findViewById(R.id.imagePlay).setOnClickListener(new StreamClickListener(this, 1));
        return view;
    }
}
