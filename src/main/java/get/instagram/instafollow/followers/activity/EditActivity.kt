/*
 * Lets the user place stickers and a border over a chosen photo, then save or share the composed
 * view for a coin cost. initView reads a StickerBorderBean from the intent extra "data" and builds
 * two grid adapters, and the radio group swaps which one the RecyclerView shows. Each added
 * sticker is appended to both stickers and stickerSelections at the same index, so the
 * sticker-view callbacks can work out which adapter items to mark checked. Tapping save switches
 * to a locked save/share panel and back reverses it. Confirming a cost dialog passes rl_save to
 * PermissionsUtils, and showSaveShareResult handles the outcome.
 */
package get.instagram.instafollow.followers.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide

import get.instagram.instafollow.followers.R
import get.instagram.instafollow.followers.activity.view.sticker.Sticker
import get.instagram.instafollow.followers.activity.view.sticker.StickerDrawable
import get.instagram.instafollow.followers.activity.view.sticker.StickerView
import get.instagram.instafollow.followers.adapter.AdapterListener
import get.instagram.instafollow.followers.adapter.BorderAdapter
import get.instagram.instafollow.followers.adapter.StickerAdapter
import get.instagram.instafollow.followers.base.BaseActivity
import get.instagram.instafollow.followers.model.StickerBorderBean
import get.instagram.instafollow.followers.utlis.PermissionsUtils
import get.instagram.instafollow.followers.utlis.ShareUtils

import kotlinx.android.synthetic.main.activity_edit.*

class EditActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener, StickerView.StickerListener,
        AdapterListener.CallBack, PermissionsUtils.PermissionsCallback {
    private lateinit var mStickerAdapter: StickerAdapter
    private lateinit var mBorderAdapter: BorderAdapter
    private val stickers: MutableList<Sticker> = ArrayList()
    // Runs parallel to stickers: entry i holds the drawable resource used for stickers[i], so both
    // lists must always be appended together.
    private val stickerSelections = ArrayList<Int?>()
    private lateinit var mStickerBorderBean: StickerBorderBean
    // Set once a photo is loaded; tv_save refuses to open the save/share panel while this is
    // false.
    private var photoSelected = false
    private lateinit var mPermissionsUtils: PermissionsUtils
    // Records which button opened the cost dialog; showSaveShareResult reads it later to choose
    // between sharing and a toast, and to word the failure message.
    private var isShareMode = false

    override val layoutId: Int
        get() = R.layout.activity_edit

    // Wraps the resource in a StickerDrawable and appends it to both lists before showing it,
    // which keeps their indices aligned.
    override fun addSticker(res: Int) {
        val drawable = ContextCompat.getDrawable(this, res)
        val stickerDrawable = StickerDrawable(drawable)
        stickers.add(stickerDrawable)
        stickerSelections.add(res)

        image_sticker.addSticker(stickerDrawable)
    }

    // Finds the sticker's index by equality, then checks only the adapter items that use that
    // index's resource. For example, if stickers[2] came from resource R, every item whose
    // stickerRes is R gets isChecked 1 and all others get 0. A sticker not in the list changes
    // nothing.
    override fun highlightSticker(sticker: Sticker) {
        for (i in stickers.indices) {
            if (sticker == stickers[i]) {
                for (stickerBean in mStickerAdapter.items) {
                    val res = stickerSelections[i]
                    stickerBean.isChecked = if (res != null && stickerBean.stickerRes == res) 1 else 0
                }
                mStickerAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun showPhoto(path: String) {
        photoSelected = true
        // Removing the listener stops image_add_photo from opening the picker again once a photo
        // is shown; image_replace_photo still can.
        image_add_photo.setOnClickListener(null)
        Glide.with(this).load(path).into(image_photo)
    }

    override fun showSaveShareResult(path: String, success: Boolean) {
        // Posted to the UI thread because toasts and sharing must run there, and the calling
        // thread is not assumed to be it.
        runOnUiThread {
            if (success) {
                if (isShareMode) {
                    ShareUtils.shareImage(path, this, "1")
                } else {
                    Toast.makeText(this, path, Toast.LENGTH_SHORT).show()
                }
                // Coins are deducted only on success, by the integer parsed from R.string.gold.
                // This is the same figure the confirmation dialog quotes.
                addGold(-Integer.parseInt(getString(R.string.gold)))
            } else {
                val error = (if (isShareMode) "Share" else "Save") + " Failed. Please try again later."
                Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun initView() {
        radio_group.setOnCheckedChangeListener(this)
        setBackVisibility()
        image_sticker.setStickerListener(this)
        setStatusBarColor(R.color.colorFFFFFF)
        showSaveButton()
        setTitle("Edit Photo")
        mPermissionsUtils = PermissionsUtils.create(this)
        val views = arrayOf<View>(
                image_add_photo, image_replace_photo, edit_tv_share, edit_tv_save)
        setOnClickListener(views)

        // Four columns, shared by the sticker and border adapters.
        recycler_edit.layoutManager = GridLayoutManager(this, 4)

        // The cast throws if the extra is missing or of another type, so the launching intent must
        // carry a StickerBorderBean under "data".
        mStickerBorderBean = intent.getSerializableExtra("data") as StickerBorderBean
        val stickerList = mStickerBorderBean.stickers

        mStickerAdapter = StickerAdapter(this, stickerList, R.layout.sticker_item)

        mBorderAdapter = BorderAdapter(this, mStickerBorderBean.borders, R.layout.border_item)

        // Checking this button fires onCheckedChanged, which installs the sticker adapter, so both
        // adapters must be built before this line.
        rb_sticker.isChecked = true
    }

    override fun setBorder(res: Int) {
        // A resource of 0 hides the border container; any other value shows it with that image.
        rl_border.visibility = if (res == 0) View.GONE else View.VISIBLE
        image_border.setImageResource(res)
    }

    // Uses the same index lookup as highlightSticker to mark the adapter items that match the
    // given sticker's resource.
    override fun updateStickerChecks(sticker: Sticker) {
        for (i in stickers.indices) {
            if (sticker == stickers[i]) {
                for (stickerBean in mStickerAdapter.items) {
                    val res = stickerSelections[i]
                    stickerBean.isChecked = if (res != null && stickerBean.stickerRes == res) 1 else 0
                }
                mStickerAdapter.notifyDataSetChanged()
            }
        }
    }

    // Unchecks every item, whichever sticker is passed.
    override fun clearStickerChecks(sticker: Sticker) {
        for (stickerBean in mStickerAdapter.items) {
            stickerBean.isChecked = 0
        }
        mStickerAdapter.notifyDataSetChanged()
    }

    override fun onStickerDown(sticker: Sticker) {}
    override fun onStickerMove(sticker: Sticker) {}
    override fun onStickerUp(sticker: Sticker) {}
    override fun onStickerClick(sticker: Sticker) {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the raw request code, result code and data on to PermissionsUtils.
        mPermissionsUtils.handleActivityResult(requestCode, resultCode, data)
    }

    // Mirrors the iv_back branch of onClick. A visible tv_save means editing mode, so back leaves
    // the screen; otherwise it restores the edit controls and unlocks the sticker view.
    override fun onBackPressed() {
        if (tv_save.visibility == View.VISIBLE) {
            finish()
        } else {
            ll_edit.visibility = View.VISIBLE
            tv_save.visibility = View.VISIBLE
            image_sticker.setLocked(false)
            image_replace_photo.visibility = View.VISIBLE
            ll_save_share.visibility = View.GONE
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_sticker -> recycler_edit.adapter = mStickerAdapter
            R.id.rb_border -> recycler_edit.adapter = mBorderAdapter
        }
    }

    override fun onClick(v: View?) {
        // The !! throws if this is called with a null view.
        when (v!!.id) {
            R.id.image_add_photo, R.id.image_replace_photo -> mPermissionsUtils.selectPhoto()
            // leaves the screen, or returns from the save/share panel to editing
            R.id.iv_back -> {
                if (tv_save.visibility == View.VISIBLE) {
                    finish()
                } else {
                    ll_edit.visibility = View.VISIBLE
                    tv_save.visibility = View.VISIBLE
                    image_replace_photo.visibility = View.VISIBLE
                    image_sticker.setLocked(false)
                    ll_save_share.visibility = View.GONE
                }
            }
            R.id.tv_save -> {
                if (photoSelected) {
                    ll_edit.visibility = View.GONE
                    tv_save.visibility = View.GONE
                    // Locks the sticker view so stickers stay fixed while the save/share panel is
                    // open.
                    image_sticker.setLocked(true)
                    image_replace_photo.visibility = View.GONE
                    ll_save_share.visibility = View.VISIBLE
                } else {
                    val tip = "You haven't selected a photo yet. Please select a photo before saving"
                    Toast.makeText(this, tip, Toast.LENGTH_SHORT).show()
                }
            }
            R.id.edit_tv_share -> {
                // Set before the dialog appears, so it holds even if the user cancels; the next
                // save or share tap overwrites it.
                isShareMode = true
                val builder = AlertDialog.Builder(this)
                // With too few coins, OK opens ShopActivity instead of saving.
                if (hasEnoughGold()) {
                    builder.setMessage("Share Photo will Cost " + getString(R.string.gold) + " Coins")
                    // Only this path triggers a save; coins are deducted later in
                    // showSaveShareResult, and only on success.
                    builder.setPositiveButton("OK") { dialog: DialogInterface?, which: Int ->
                        mPermissionsUtils.saveView(rl_save)
                    }
                } else {
                    builder.setMessage("You don’t have enough coins, would like get more?")
                    builder.setPositiveButton("OK") { dialog: DialogInterface?, which: Int -> startActivity(Intent(this, ShopActivity::class.java)) }
                }
                // Cancel only closes the dialog.
                builder.setNegativeButton(" CANCEL") { dialog: DialogInterface?, which: Int -> }
                builder.show()
            }
            R.id.edit_tv_save -> {
                // Same dialog flow as share, but a successful result is shown as a toast of the
                // saved path.
                isShareMode = false
                val builder = AlertDialog.Builder(this)
                if (hasEnoughGold()) {
                    builder.setMessage("Save Photo will Cost " + getString(R.string.gold) + " Coins")
                    builder.setPositiveButton("OK") { dialog: DialogInterface?, which: Int ->

                        mPermissionsUtils.saveView(rl_save)

                    }
                } else {
                    builder.setMessage("You don’t have enough coins, would like get more?")
                    builder.setPositiveButton("OK") { dialog: DialogInterface?, which: Int -> startActivity(Intent(this, ShopActivity::class.java)) }
                }
                builder.setNegativeButton(" CANCEL") { dialog: DialogInterface?, which: Int -> }
                builder.show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases PermissionsUtils once the activity is destroyed.
        mPermissionsUtils.release()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the grant results and request code to PermissionsUtils.
        mPermissionsUtils.handlePermissionsResult(requestCode, grantResults)
    }
}
