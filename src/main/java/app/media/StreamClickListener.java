/*
 * Opens a stream when the play control of one of four fragment kinds is tapped, with type choosing
 * both the fragment class to cast to and how the stream is opened. Every branch reads streamUrl
 * from its fragment and shows a stream-not-found toast when it is empty. Embedded, YouTube and
 * web-view fragments pass the URL to their own player activities in the streamUrl extra. The
 * external fragment instead picks a browser, a dedicated player app or a system chooser from its
 * external field.
 */
package app.media;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.webizzy.shqipflixtv.R;

import compat.ContextHelper;

import nemosofts.online.live.activity.EmbeddedPlayerActivity;
import nemosofts.online.live.activity.EmbeddedWebViewPlayerActivity;
import nemosofts.online.live.activity.EmbeddedYoutubePlayerActivity;

public final class StreamClickListener implements View.OnClickListener {
    // Selects which kind of fragment this listener serves (0..2, anything else is the web view one)
    public final int type;
    public final Fragment fragment;

    /**
     * The fragment must be of the class the type expects, or the cast in onClick throws
     * ClassCastException.
     */
    public StreamClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override 
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                EmbeddedImageFragment embeddedImageFragment = (EmbeddedImageFragment) this.fragment;
                // streamUrl must be non-null; only an empty string takes the toast path.
                if (!embeddedImageFragment.streamUrl.isEmpty()) {
                    Intent intent = new Intent(embeddedImageFragment.getActivity(), EmbeddedPlayerActivity.class);
                    intent.putExtra("streamUrl", embeddedImageFragment.streamUrl);
                    embeddedImageFragment.startActivity(intent);
                    return;
                }
                Toast.makeText(embeddedImageFragment.getActivity(), embeddedImageFragment.getString(R.string.stream_not_found), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                YoutubeStreamFragment youtubeStreamFragment = (YoutubeStreamFragment) this.fragment;
                if (!youtubeStreamFragment.streamUrl.isEmpty()) {
                    Intent intent2 = new Intent(youtubeStreamFragment.getActivity(), EmbeddedYoutubePlayerActivity.class);
                    intent2.putExtra("streamUrl", youtubeStreamFragment.streamUrl);
                    youtubeStreamFragment.startActivity(intent2);
                    return;
                }
                Toast.makeText(youtubeStreamFragment.getActivity(), youtubeStreamFragment.getString(R.string.stream_not_found), Toast.LENGTH_SHORT).show();
                return;
            case 2:
                ExternalImageFragment externalImageFragment = (ExternalImageFragment) this.fragment;
                if (!externalImageFragment.streamUrl.isEmpty()) {
                    // external must be non-null. For browser, a VIEW intent for the URL goes to
                    // ContextHelper.startActivity with a null third argument.
                    if (externalImageFragment.external.equals("browser")) {
                        Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(externalImageFragment.streamUrl));
                        ContextHelper.startActivity(externalImageFragment.requireContext(), intent3, null);
                        return;
                    } else if (externalImageFragment.external.equals("hls_player")) {
                        // hls_player targets one player app by package with a SEARCH intent
                        // carrying the URL in video_url. startActivity throws
                        // ActivityNotFoundException when no app handles it, and the catch below
                        // handles that case.
                        try {
                            Intent intent4 = new Intent("android.intent.action.SEARCH");
                            intent4.setPackage("com.online.player");
                            intent4.putExtra("video_title", "7UP Madras Gig");
                            intent4.putExtra("video_url", externalImageFragment.streamUrl);
                            intent4.putExtra("video_agent", "");
                            intent4.putExtra("video_type", "normal");
                            intent4.setType("text/plain");
                            intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            externalImageFragment.startActivity(intent4);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The external player is missing, open its store page instead
                            externalImageFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.online.player")));
                            return;
                        }
                    } else {
                        Intent intent5 = new Intent("android.intent.action.VIEW");
                        intent5.setDataAndType(Uri.parse(externalImageFragment.streamUrl), "video/*");
                        externalImageFragment.startActivity(Intent.createChooser(intent5, "live"));
                        return;
                    }
                }
                Toast.makeText(externalImageFragment.getActivity(), externalImageFragment.getString(R.string.stream_not_found), Toast.LENGTH_SHORT).show();
                return;
            default:
                // Default covers every type outside 0 to 2 and expects a WebViewImageFragment.
                WebViewImageFragment webViewImageFragment = (WebViewImageFragment) this.fragment;
                if (!webViewImageFragment.streamUrl.isEmpty()) {
                    Intent intent6 = new Intent(webViewImageFragment.getActivity(), EmbeddedWebViewPlayerActivity.class);
                    intent6.putExtra("streamUrl", webViewImageFragment.streamUrl);
                    webViewImageFragment.startActivity(intent6);
                    return;
                }
                Toast.makeText(webViewImageFragment.getActivity(), webViewImageFragment.getString(R.string.stream_not_found), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
