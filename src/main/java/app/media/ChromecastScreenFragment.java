/*
 * Shows a fixed layout with no logic of its own; inflate passes false because the fragment manager
 * attaches the returned view to the container itself.
 */
package app.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.webizzy.shqipflixtv.R;

public class ChromecastScreenFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chromecast_screen, container, false);
    }
}
