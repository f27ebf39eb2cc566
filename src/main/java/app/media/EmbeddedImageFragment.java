/*
 * Shows a stream's cover image with an optional play overlay, and a tap on the overlay hands this
 * fragment to StreamClickListener type 0, which opens the stream. newInstance packs the URL, cover
 * and visibility flag into the arguments Bundle, and onCreateView copies them back into the public
 * fields that the listener reads. The view must therefore be created before a tap can use those
 * values.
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

public class EmbeddedImageFragment extends Fragment {

    public String streamUrl;
    public String imageCover;
    public boolean playVisible;

    public static EmbeddedImageFragment newInstance(String streamUrl, String imageCover, boolean playVisible) {
        EmbeddedImageFragment fragment = new EmbeddedImageFragment();
        Bundle args = new Bundle();
        args.putString("streamUrl", streamUrl);
        args.putString("imageCover", imageCover);
        args.putBoolean("isPlayVisible", playVisible);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_embedded_image, container, false);

        // Without arguments, the fields keep their defaults: null strings and a hidden play
        // overlay.
        if (getArguments() != null) {
            streamUrl = getArguments().getString("streamUrl");
            imageCover = getArguments().getString("imageCover");
            playVisible = getArguments().getBoolean("isPlayVisible");
        }

        ImageView imageCoverView = view.findViewById(R.id.imageCover);
        ImageView imagePlayView = view.findViewById(R.id.imagePlay);

        imagePlayView.setVisibility(playVisible ? View.VISIBLE : View.GONE);
        Picasso.get().load(imageCover).into(imageCoverView);
        imagePlayView.setOnClickListener(new StreamClickListener(this, 0));
        return view;
    }
}
