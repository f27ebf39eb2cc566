/*
 * A plain holder of stream fields on a Fragment; videoUrl starts empty and the other strings start
 * null.
 */
package app.media;

import androidx.fragment.app.Fragment;

// A stream to hand to the external player chosen in the settings.
public class StreamItem extends Fragment {
    public String videoUrl = "", videoTitle, videoAgent, videoType;
    public boolean hasAgent;
}
