/*
 * Each instance keeps the kind it was made with, while the static isLoaded flag is shared by all
 * instances.
 */
package recycler;

// Kind 16 stands for the Unity interstitial; isLoaded tells whether one is ready to show.
public class SparseRecycler {
    public static boolean isLoaded;
    public final int kind;

    public SparseRecycler(int kind) {
        this.kind = kind;
    }
}
