/*
 * isLoaded is static, so one flag is shared by every instance, while kind is per instance.
 */
package rewarded;

// Kind 17 stands for the Unity rewarded ad; isLoaded tells whether one is ready to show.
public class UnityRewardedManager {
    public static boolean isLoaded;
    public final int kind;

    public UnityRewardedManager(int kind) {
        this.kind = kind;
    }
}
