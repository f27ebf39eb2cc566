/*
 * The item's position comes back with the result, tying the result to that item.
 */
package callback;

// Told whether the rewarded ad for the item at this position paid its reward.
public interface RewardAdListener {
    void onAdResult(int position, boolean rewarded);
}
