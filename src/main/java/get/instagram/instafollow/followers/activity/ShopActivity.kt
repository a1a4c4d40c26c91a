/*
 * Shows the back view, a fixed title and the balance from BaseActivity's gold. The text is set
 * once in initView, so a balance changed elsewhere shows only when the screen is created again.
 */
package get.instagram.instafollow.followers.activity

import get.instagram.instafollow.followers.R
import get.instagram.instafollow.followers.base.BaseActivity

import kotlinx.android.synthetic.main.activity_shop.*

/**
 * Where "get more coins" leads: shows the coin balance. Buying coins (billing) is not part of this app.
 */
class ShopActivity : BaseActivity() {
    override val layoutId: Int
        get() = R.layout.activity_shop

    override fun initView() {
        setBackVisibility()
        setTitle("Coins")
        tv_coins.text = "You have $gold coins"
    }
}
