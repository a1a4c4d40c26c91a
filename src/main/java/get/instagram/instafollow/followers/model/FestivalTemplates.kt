/*
 * Builds the catalogue of seven festival templates from fixed resource-id lists. Each festival has
 * a sticker list and a border list whose first entry is the no-border button, plus a title string
 * in homeTexts and a cover image in festivals, all matched by index 0 to 6. createAllBeans walks
 * the festival indices and hands each festival's lists to createBean, which wraps the ids in
 * StickerBean and Border objects with selection flags and packs them into a StickerBorderBean.
 * Nothing here modifies the source lists, so every call returns new objects whose flags can change
 * on their own.
 */
package get.instagram.instafollow.followers.model

import get.instagram.instafollow.followers.R

/**
 * Title string resources, one per festival; each position must match the same index in festivals
 * and the matching branch in createAllBeans, since createBean reads both lists at one position.
 */
private val homeTexts = arrayListOf(
    R.string.new_year,
    R.string.valentine,
    R.string.children,
    R.string.april_fool,
    R.string.thanksgiving,
    R.string.halloween,
    R.string.christmas

)
/**
 * Border choices for the children festival hold thirteen entries, with btn_noborder first so that
 * createBean marks the no-border option as the initial selection; every border list here follows
 * this layout.
 */
private val borderChildren = arrayListOf(
    R.mipmap.btn_noborder,
    R.mipmap.border_children1,
    R.mipmap.border_children2,
    R.mipmap.border_children3,
    R.mipmap.border_children4,
    R.mipmap.border_children5,
    R.mipmap.border_children6,
    R.mipmap.border_children7,
    R.mipmap.border_children8,
    R.mipmap.border_children9,
    R.mipmap.border_children10,
    R.mipmap.border_children11,
    R.mipmap.border_children12

)
/**
 * Sticker choices for the children festival hold twelve entries and, unlike the border lists, no
 * no-border placeholder, so each sticker list starts directly with a real sticker.
 */
private val stickerChildren = arrayListOf(
    R.mipmap.sticker_children1,
    R.mipmap.sticker_children2,
    R.mipmap.sticker_children3,
    R.mipmap.sticker_children4,
    R.mipmap.sticker_children5,
    R.mipmap.sticker_children6,
    R.mipmap.sticker_children7,
    R.mipmap.sticker_children8,
    R.mipmap.sticker_children9,
    R.mipmap.sticker_children10,
    R.mipmap.sticker_children11,
    R.mipmap.sticker_children12

)
private val borderChristmas = arrayListOf(
    R.mipmap.btn_noborder,
    R.mipmap.border_christmas1,
    R.mipmap.border_christmas2,
    R.mipmap.border_christmas3,
    R.mipmap.border_christmas4,
    R.mipmap.border_christmas5,
    R.mipmap.border_christmas6,
    R.mipmap.border_christmas7,
    R.mipmap.border_christmas8,
    R.mipmap.border_christmas9,
    R.mipmap.border_christmas10,
    R.mipmap.border_christmas11,
    R.mipmap.border_christmas12

)
private val stickerChristmas = arrayListOf(
    R.mipmap.sticker_christmas1,
    R.mipmap.sticker_christmas2,
    R.mipmap.sticker_christmas3,
    R.mipmap.sticker_christmas4,
    R.mipmap.sticker_christmas5,
    R.mipmap.sticker_christmas6,
    R.mipmap.sticker_christmas7,
    R.mipmap.sticker_christmas8,
    R.mipmap.sticker_christmas9,
    R.mipmap.sticker_christmas10,
    R.mipmap.sticker_christmas11,
    R.mipmap.sticker_christmas12

)
private val borderFool = arrayListOf(
    R.mipmap.btn_noborder,
    R.mipmap.border_fool1,
    R.mipmap.border_fool2,
    R.mipmap.border_fool3,
    R.mipmap.border_fool4,
    R.mipmap.border_fool5,
    R.mipmap.border_fool6,
    R.mipmap.border_fool7,
    R.mipmap.border_fool8,
    R.mipmap.border_fool9,
    R.mipmap.border_fool10,
    R.mipmap.border_fool11,
    R.mipmap.border_fool12

)
private val stickerFool = arrayListOf(
    R.mipmap.sticker_fool1,
    R.mipmap.sticker_fool2,
    R.mipmap.sticker_fool3,
    R.mipmap.sticker_fool4,
    R.mipmap.sticker_fool5,
    R.mipmap.sticker_fool6,
    R.mipmap.sticker_fool7,
    R.mipmap.sticker_fool8,
    R.mipmap.sticker_fool9,
    R.mipmap.sticker_fool10,
    R.mipmap.sticker_fool11,
    R.mipmap.sticker_fool12

)
private val borderHalloween = arrayListOf(
    R.mipmap.btn_noborder,
    R.mipmap.border_halloween1,
    R.mipmap.border_halloween2,
    R.mipmap.border_halloween3,
    R.mipmap.border_halloween4,
    R.mipmap.border_halloween5,
    R.mipmap.border_halloween6,
    R.mipmap.border_halloween7,
    R.mipmap.border_halloween8,
    R.mipmap.border_halloween9,
    R.mipmap.border_halloween10,
    R.mipmap.border_halloween11,
    R.mipmap.border_halloween12

)
private val stickerHalloween = arrayListOf(
    R.mipmap.sticker_halloween1,
    R.mipmap.sticker_halloween2,
    R.mipmap.sticker_halloween3,
    R.mipmap.sticker_halloween4,
    R.mipmap.sticker_halloween5,
    R.mipmap.sticker_halloween6,
    R.mipmap.sticker_halloween7,
    R.mipmap.sticker_halloween8,
    R.mipmap.sticker_halloween9,
    R.mipmap.sticker_halloween10,
    R.mipmap.sticker_halloween11,
    R.mipmap.sticker_halloween12

)
private val borderNewYear = arrayListOf(
        R.mipmap.btn_noborder,
        R.mipmap.border_newyear1,
        R.mipmap.border_newyear2,
        R.mipmap.border_newyear3,
        R.mipmap.border_newyear4,
        R.mipmap.border_newyear5,
        R.mipmap.border_newyear6,
        R.mipmap.border_newyear7,
        R.mipmap.border_newyear8,
        R.mipmap.border_newyear9,
        R.mipmap.border_newyear10,
        R.mipmap.border_newyear11,
        R.mipmap.border_newyear12

    )
private val stickerNewYear = arrayListOf(
    R.mipmap.sticker_newyear1,
    R.mipmap.sticker_newyear2,
    R.mipmap.sticker_newyear3,
    R.mipmap.sticker_newyear4,
    R.mipmap.sticker_newyear5,
    R.mipmap.sticker_newyear6,
    R.mipmap.sticker_newyear7,
    R.mipmap.sticker_newyear8,
    R.mipmap.sticker_newyear9,
    R.mipmap.sticker_newyear10,
    R.mipmap.sticker_newyear11,
    R.mipmap.sticker_newyear12
    )
private val borderThanksgiving = arrayListOf(
    R.mipmap.btn_noborder,
    R.mipmap.border_thanksgiving1,
    R.mipmap.border_thanksgiving2,
    R.mipmap.border_thanksgiving3,
    R.mipmap.border_thanksgiving4,
    R.mipmap.border_thanksgiving5,
    R.mipmap.border_thanksgiving6,
    R.mipmap.border_thanksgiving7,
    R.mipmap.border_thanksgiving8,
    R.mipmap.border_thanksgiving9,
    R.mipmap.border_thanksgiving10,
    R.mipmap.border_thanksgiving11,
    R.mipmap.border_thanksgiving12
)
private val stickerThanksgiving = arrayListOf(
    R.mipmap.sticker_thanksgiving1,
    R.mipmap.sticker_thanksgiving2,
    R.mipmap.sticker_thanksgiving3,
    R.mipmap.sticker_thanksgiving4,
    R.mipmap.sticker_thanksgiving5,
    R.mipmap.sticker_thanksgiving6,
    R.mipmap.sticker_thanksgiving7,
    R.mipmap.sticker_thanksgiving8,
    R.mipmap.sticker_thanksgiving9,
    R.mipmap.sticker_thanksgiving10,
    R.mipmap.sticker_thanksgiving11,
    R.mipmap.sticker_thanksgiving12
)
private val borderValentine = arrayListOf(
    R.mipmap.btn_noborder,
    R.mipmap.border_valentineday1,
    R.mipmap.border_valentineday2,
    R.mipmap.border_valentineday3,
    R.mipmap.border_valentineday4,
    R.mipmap.border_valentineday5,
    R.mipmap.border_valentineday6,
    R.mipmap.border_valentineday7,
    R.mipmap.border_valentineday8,
    R.mipmap.border_valentineday9,
    R.mipmap.border_valentineday10,
    R.mipmap.border_valentineday11,
    R.mipmap.border_valentineday12
)
private val stickerValentine = arrayListOf(
    R.mipmap.sticker_valentineday1,
    R.mipmap.sticker_valentineday2,
    R.mipmap.sticker_valentineday3,
    R.mipmap.sticker_valentineday4,
    R.mipmap.sticker_valentineday5,
    R.mipmap.sticker_valentineday6,
    R.mipmap.sticker_valentineday7,
    R.mipmap.sticker_valentineday8,
    R.mipmap.sticker_valentineday9,
    R.mipmap.sticker_valentineday10,
    R.mipmap.sticker_valentineday11,
    R.mipmap.sticker_valentineday12
)
/**
 * Cover image per festival, read by index in createBean; the resources run festival2 through
 * festival7 and then festival1, so index 0 uses festival2. The size of this list also sets how
 * many indices createAllBeans visits.
 */
private val festivals = arrayListOf(
    R.mipmap.festival2,
    R.mipmap.festival3,
    R.mipmap.festival4,
    R.mipmap.festival5,
    R.mipmap.festival6,
    R.mipmap.festival7,
    R.mipmap.festival1
)


/**
 * Builds one festival's bean from its sticker ids, border ids and index. Position must lie in
 * 0..6, the range of both festivals and homeTexts, or the lookups at the end throw
 * IndexOutOfBoundsException; the input lists are only read.
 */
fun createBean(
    stickerRes: ArrayList<Int>,
    borderRes: ArrayList<Int>,
    position: Int): StickerBorderBean {
    val borders: ArrayList<Border> = arrayListOf()
    val stickers : ArrayList<StickerBean> = arrayListOf()
    // Counts the border entries so that only the one at index 0 is flagged.
    var index= 0
    // For borderNewYear this yields thirteen Border objects: Border(btn_noborder, 1) followed by
    // twelve with flag 0; an empty list would give no borders and no selection.
    for (item in borderRes){
        // The first border (no border) starts out selected.
        val b = if (index==0){
            Border(item,1)
        }else{
            Border(item,0)
        }
        borders.add(b)
        index++
    }
    // Stickers keep the default flag of 0, so none starts out selected; twelve ids give twelve
    // StickerBean objects.
    for (item in stickerRes){
        stickers.add(StickerBean(item))
    }

    // The cover image and title come from the same position, so position 0 pairs festival2 with
    // new_year.
    return StickerBorderBean(
        stickers,
        borders,
        mRes = festivals[position],
        mText = homeTexts[position]
        )
}

/**
 * Returns seven beans in festival order, built fresh on each call so changes to their selection
 * flags do not carry over to later calls.
 */
fun createAllBeans():ArrayList<StickerBorderBean>{

    val result  : ArrayList<StickerBorderBean> = arrayListOf()

    for (i in  festivals.indices) {
        // Each index is mapped by hand to its sticker and border lists; the when has no else
        // branch, so a festival index without its own branch adds no bean.
        when (i) {
            0 -> {
                result.add(createBean(stickerNewYear, borderNewYear, i))
            }
            1 -> {
                result.add(createBean(stickerValentine, borderValentine, i))
            }
            2 -> {
                result.add(createBean(stickerChildren, borderChildren, i))
            }
            3 -> {
                result.add(createBean(stickerFool, borderFool, i))
            }
            4 -> {
                result.add(createBean(stickerThanksgiving, borderThanksgiving, i))
            }
            5-> {
                result.add(createBean(stickerHalloween, borderHalloween, i))
            }
            6 -> {
                result.add(createBean(stickerChristmas, borderChristmas, i))
            }
        }
    }

    return result
}
