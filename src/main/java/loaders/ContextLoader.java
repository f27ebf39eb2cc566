/*
 * A Loader that only holds a context and a kind number in public fields for other code to read.
 */
package loaders;

import android.content.Context;

public class ContextLoader implements Loader {
    public final Context context;
    public final int kind;

    public ContextLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
