/*
 * Everything the click needs is captured at construction: the dialog, the checkbox, the result
 * listener and the item position, which is passed unchanged to showRewardedAd.
 */
package app.ads

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.nemosofts.view.SmoothCheckBox
import callback.RewardAdListener

// "Watch" on the reward warning: a ticked box skips the warning from now on; the sheet closes and
// the rewarded ad is shown.
class RewardWarningClickListener(
    private val manager: AdManager, private val dialog: Dialog, private val checkBox: SmoothCheckBox,
    private val listener: RewardAdListener, private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (checkBox.isChecked) {
            // apply writes the flag in the background; this listener only ever sets it to true and
            // nothing here clears it.
            manager.context.getSharedPreferences("setting_app", Context.MODE_PRIVATE).edit()
                .putBoolean("is_reward_ad_warned", true).apply()
        }
        dialog.dismiss()
        manager.showRewardedAd(position, listener)
    }
}
