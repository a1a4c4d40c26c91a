/*
 * Builds the home list from createAllBeans, one inflated home_item row per bean, in list order.
 * Each row starts EditActivity with its bean passed as the "data" extra. A ConfigManager on the
 * server_url string then starts its fetch, and its requests are released in onDestroy.
 */
package get.instagram.instafollow.followers.activity

import android.content.Intent

import get.instagram.instafollow.followers.R
import get.instagram.instafollow.followers.adapter.http.config.HttpConfig
import get.instagram.instafollow.followers.base.BaseActivity
import get.instagram.instafollow.followers.model.createAllBeans
import get.instagram.instafollow.followers.plugin.ipinfo.ConfigManager

import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.home_item.view.*

/**
 * The launcher: lists the festival templates; a tap opens the editor with that template. Also fetches
 * the remote config at launch.
 */
class MainActivity : BaseActivity() {
    private lateinit var mConfigManager: ConfigManager

    override val layoutId: Int
        get() = R.layout.activity_main

    override fun initView() {
        setTitle(R.string.app_name)
        for (bean in createAllBeans()) {
            // With attachToRoot false, the row gets ll_home's layout params but is not attached
            // yet. The explicit addView below attaches it.
            val item = layoutInflater.inflate(R.layout.home_item, ll_home, false)
            item.image_festival.setImageResource(bean.mRes)
            item.tv_festival.setText(bean.mText)
            item.setOnClickListener { startActivity(Intent(this, EditActivity::class.java).putExtra("data", bean)) }
            ll_home.addView(item)
        }
        mConfigManager = ConfigManager(this, HttpConfig(getString(R.string.server_url)))
        mConfigManager.fetchConfig()
    }

    override fun onDestroy() {
        super.onDestroy()
        // mConfigManager is always set here, because BaseActivity.onCreate always calls initView.
        mConfigManager.dispose()
    }
}
