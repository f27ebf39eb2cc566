package adapters

import android.app.Activity
import credits.CreditListener
import items.PostItem

/** Grid of posts; a tap goes to the credit gate. */
class PostAdapter(activity: Activity, items: ArrayList<PostItem?>, listener: CreditListener) :
    AdLoadCallback(items, listener::onCreditSelected)
