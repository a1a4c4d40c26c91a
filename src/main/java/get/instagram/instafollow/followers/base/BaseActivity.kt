/*
 * Template for the app's screens: onCreate sets layoutId as the content view and then calls
 * initView, so subclasses can find their views there. setTitle reaches tv_title through
 * onTitleChanged, and title-bar views send their clicks to the activity's onClick. The coin
 * balance is read from and written to the "coins" preferences on every use.
 */
package get.instagram.instafollow.followers.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import get.instagram.instafollow.followers.R

/**
 * A screen: sets the content view from layoutId, then calls initView. The title bar of the layout
 * (back view, title, tv_save) is optional; its back view and tv_save show only when asked for, and
 * their clicks go to onClick. Also keeps the coin balance, which starts at 0.
 */
abstract class BaseActivity : Activity(), View.OnClickListener {
    abstract val layoutId: Int

    abstract fun initView()

    protected val gold: Int
        get() = getSharedPreferences(PREFS, MODE_PRIVATE).getInt(KEY_GOLD, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        initView()
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        // On a layout without tv_title, findViewById gives null and the title is not shown.
        findViewById<TextView>(R.id.tv_title)?.text = title
    }

    // The back view leaves the screen, unless a screen handles its clicks itself.
    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_back) finish()
    }

    fun setBackVisibility() = showTitleView(R.id.iv_back)

    fun showSaveButton() = showTitleView(R.id.tv_save)

    private fun showTitleView(id: Int) {
        val view = findViewById<View>(id) ?: return
        view.visibility = View.VISIBLE
        view.setOnClickListener(this)
    }

    fun setStatusBarColor(colorRes: Int) {
        window.statusBarColor = ContextCompat.getColor(this, colorRes)
    }

    fun setOnClickListener(views: Array<View>) {
        for (view in views) view.setOnClickListener(this)
    }

    // amount is negative to spend coins
    fun addGold(amount: Int) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // gold reads the new sum right away. For example, 10 coins and an amount of -3 store 7,
        // and no lower bound is applied.
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putInt(KEY_GOLD, gold + amount).apply()
    }

    /**
     * The price is the gold string resource parsed as an int. A resource that is not a number
     * throws NumberFormatException.
     */
    fun hasEnoughGold(): Boolean = gold >= getString(R.string.gold).toInt()

    private companion object {
        const val PREFS = "coins"
        const val KEY_GOLD = "gold"
    }
}
