/*
 * Builds its screen in code: one styled text row per stored config announcement, stacked
 * vertically inside a scroll view.
 */
package com.alletec.player.presentation.announcement

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.base.BaseActivity
import com.example.purpleiptv.R

/** The config's announcements, newest as the config lists them: title, date and text of each. */
class AnnouncementActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        prefs.appConfig().announceArray.forEach { announce ->
            list.addView(TextView(this, null, 0, R.style.OptionText).apply {
                // listOfNotNull drops missing fields, so an announcement with no date shows only
                // its title and text, with no blank line between them.
                text = listOfNotNull(announce.title, announce.createdAt, announce.shortDescription).joinToString("\n")
            })
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }
}
