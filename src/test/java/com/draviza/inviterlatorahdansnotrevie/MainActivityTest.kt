/*
 * Drives MainActivity under Robolectric with Calendar.getInstance pinned to a chosen day. It
 * checks which paracha opens, the image arrows, screen switches, back presses, the welcome
 * notification and the daily alarm. Each test builds fresh activities through launch(), then reads
 * state back through small extension helpers: header() and image() for what the viewer shows, and
 * arrow() for a button's enabled flag and alpha. The clock mock is opened before and closed after
 * every test. Tests that need another day assign today before calling launch().
 */
package com.draviza.inviterlatorahdansnotrevie

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.MockedStatic
import org.mockito.Mockito
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private companion object {
        val VIEWER = R.id.layout_viewer
        val MENU = R.id.layout_menu_livres
        val LIST = R.id.recycler_view
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read fetches the shadow of the current NotificationManager.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    // Calendar.getInstance() answers this day, at 10:00, so no test depends on the day it runs.
    private var today = GregorianCalendar(2026, Calendar.JUNE, 10, 10, 0)
    private lateinit var clock: MockedStatic<Calendar>

    @Before
    fun pinClock() {
        // CALLS_REAL_METHODS keeps every other static Calendar method real, so only getInstance is
        // replaced.
        clock = Mockito.mockStatic(Calendar::class.java, Mockito.CALLS_REAL_METHODS)
        // Each call returns a clone, so code that moves its Calendar cannot shift today for later
        // calls. The answer reads today at call time, so reassigning it before launch() takes
        // effect.
        clock.`when`<Calendar> { Calendar.getInstance() }.thenAnswer { today.clone() }
    }

    @After
    fun releaseClock() = clock.close()

    /**
     * setup() takes the activity through create, start and resume, so its launch-time work
     * (header, notifications, alarm) has run by the time it is returned.
     */
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
    }

    private fun MainActivity.header() = findViewById<TextView>(R.id.txt_header_viewer).text.toString()

    /**
     * Compares the resource id the displayed drawable was created from, not the drawable itself.
     */
    private fun MainActivity.image() = shadowOf(findViewById<ImageView>(R.id.image_display).drawable).createdFromResId

    private fun MainActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    // Which of the three screens (viewer, book menu, list) are shown.
    private fun MainActivity.screens() = listOf(VIEWER, MENU, LIST).filter { visible(it) }

    /**
     * The pair is (isEnabled, alpha). For example, false to 0.3f is an arrow greyed at an end, and
     * false to 0f is one hidden on the menu.
     */
    private fun MainActivity.arrow(id: Int) = findViewById<Button>(id).let { it.isEnabled to it.alpha }

    @Test
    fun launchOpensThisWeeksParachaOnItsFirstImage() {
        val activity = launch()
        assertEquals(listOf(VIEWER), activity.screens())
        // With today on June 10, 2026, ten days after the reference Sunday May 31, this is week 1,
        // one past Beha'alot'kha.
        assertEquals("Chla’h Lekha", activity.header())
        assertEquals(R.drawable.chlahlekha1, activity.image())
    }

    @Test
    fun weekIndexCountsWeeksFromTheReferenceAndWraps() {
        // Keys are days from May 31. Days 0 and 6 share week 0, day 7 starts week 1, and day -1
        // falls in week -1. Weeks -32 and 15 both expect Vèzot HaBerakha, so weeks before the
        // reference wrap back into the cycle. Week 16 starts again at Béréchit.
        val days = mapOf(-224 to "Vèzot HaBerakha", -1 to "Nasso", 0 to "Beha’alot’kha", 6 to "Beha’alot’kha",
            7 to "Chla’h Lekha", 105 to "Vèzot HaBerakha", 112 to "Béréchit", 119 to "Noa’h")
        for ((day, nom) in days) {
            today = GregorianCalendar(2026, Calendar.MAY, 31, 10, 0).apply { add(Calendar.DAY_OF_YEAR, day) }
            assertEquals("day $day", nom, launch().header())
        }
        // Day 196 (28 weeks) in Sydney, where summer time makes it 23 hours short of 196 days.
        today = GregorianCalendar(TimeZone.getTimeZone("Australia/Sydney")).apply { set(2026, Calendar.DECEMBER, 13, 10, 0) }
        assertEquals("Chémot", launch().header())
    }

    @Test
    fun arrowsStepThroughTheImagesAndStopAtTheEnds() {
        val activity = launch()
        activity.click(R.id.btn_next)
        assertEquals(R.drawable.chlahlekha2, activity.image())
        assertEquals(true to 1f, activity.arrow(R.id.btn_prev))
        assertEquals(true to 1f, activity.arrow(R.id.btn_next))
        activity.click(R.id.btn_next)
        // Three clicks from the first image still end on the third, so stepping stops at the last
        // image instead of passing it.
        activity.click(R.id.btn_next)
        assertEquals(R.drawable.chlahlekha3, activity.image())
        assertEquals(false to 0.3f, activity.arrow(R.id.btn_next))
        // Likewise three clicks back from the third land on the first, not before it.
        repeat(3) { activity.click(R.id.btn_prev) }
        assertEquals(R.drawable.chlahlekha1, activity.image())
        assertEquals(false to 0.3f, activity.arrow(R.id.btn_prev))
        assertEquals(true to 1f, activity.arrow(R.id.btn_next))
    }

    @Test
    fun parachaDeLaSemaineReopensThisWeeksParachaOnItsFirstImage() {
        val activity = launch()
        // Moving off the first image first shows that the button resets the image index, not only
        // the paracha.
        activity.click(R.id.btn_next)
        activity.click(R.id.btn_vers_menu)
        activity.click(R.id.btn_paracha_semaine)
        assertEquals(listOf(VIEWER), activity.screens())
        assertEquals("Chla’h Lekha", activity.header())
        assertEquals(R.drawable.chlahlekha1, activity.image())
    }

    @Test
    fun versMenuShowsTheBookMenuWithTheArrowsHidden() {
        val activity = launch()
        activity.click(R.id.btn_vers_menu)
        assertEquals(listOf(MENU), activity.screens())
        assertEquals("Choisissez un Livre", activity.findViewById<TextView>(R.id.txt_header_menu).text)
        // On the menu the arrows are hidden (alpha 0) as well as disabled, unlike the 0.3 of an
        // end image.
        assertEquals(false to 0f, activity.arrow(R.id.btn_prev))
        assertEquals(false to 0f, activity.arrow(R.id.btn_next))
    }

    @Test
    fun bookButtonListsThatBooksParachiotAndARowOpensOne() {
        val activity = launch()
        activity.click(R.id.btn_vers_menu)
        activity.click(R.id.btn_vayikra)
        assertEquals(listOf(LIST), activity.screens())
        assertTrue(activity.visible(R.id.header_recycler))
        assertEquals("Parachiot de Vayikra", activity.findViewById<TextView>(R.id.txt_header_list).text)
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = recycler.adapter!!
        // Binding every position by hand reads all rows the adapter offers, whatever the
        // RecyclerView itself has laid out.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(recycler, 0).also { adapter.bindViewHolder(it, position) }.itemView
        }
        assertEquals(listOf("Vayikra", "Tzav", "Chemini", "Tazria-Metzora", "A’haré-Mot-Kedochim", "Emor",
            "Behar-Be’houkotaï"), rows.map { it.findViewById<TextView>(R.id.text_paracha_name).text })
        // Row 2 is Chemini, so the click must open that paracha on its first image.
        rows[2].performClick()
        assertEquals(listOf(VIEWER), activity.screens())
        assertEquals("Chemini", activity.header())
        assertEquals(R.drawable.chemini1, activity.image())
    }

    @Test
    fun backWalksFromTheListToTheMenuToTheViewerThenFinishes() {
        val activity = launch()
        activity.click(R.id.btn_vers_menu)
        activity.click(R.id.btn_devarim)
        // From the Devarim list, back returns one level to the menu rather than straight to the
        // viewer.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(listOf(MENU), activity.screens())
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(listOf(VIEWER), activity.screens())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        // Only the third back press, made from the viewer, lets the activity finish.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun arrowsAndListHeaderFollowTheScreenShown() {
        val activity = launch()
        assertEquals(false to 0.3f, activity.arrow(R.id.btn_prev))
        assertEquals(true to 1f, activity.arrow(R.id.btn_next))
        activity.click(R.id.btn_vers_menu)
        // Back from the menu must restore the first-image arrow state, not the hidden one.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(false to 0.3f, activity.arrow(R.id.btn_prev))
        assertEquals(true to 1f, activity.arrow(R.id.btn_next))
        activity.click(R.id.btn_vers_menu)
        activity.click(R.id.btn_berechit)
        activity.click(R.id.btn_vers_menu)
        // Leaving the list for the menu must hide the list header.
        assertFalse(activity.visible(R.id.header_recycler))
        activity.click(R.id.btn_berechit)
        activity.onBackPressedDispatcher.onBackPressed()
        // Leaving the list by back must hide it too.
        assertFalse(activity.visible(R.id.header_recycler))
    }

    @Test
    fun welcomeNotificationIsPostedOnceWhenPermitted() {
        // With the permission already granted, the welcome notification (id 999) is posted at
        // once, and first_launch is stored as false.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        launch()
        assertEquals("Bienvenue dans l'application",
            notifications.getNotification(999).extras.getString("android.title"))
        assertFalse(context.getSharedPreferences("app_prefs", 0).getBoolean("first_launch", true))
        context.getSystemService(NotificationManager::class.java).cancelAll()
        launch()
        // After clearing, a second launch posts nothing, because first_launch is now false.
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun welcomeNotificationWaitsForAGrantedPermissionResult() {
        val activity = launch()
        // Without the permission, launch requests it with code 101 and posts nothing yet.
        assertEquals(101, shadowOf(activity).lastRequestedPermission.requestCode)
        val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(101, permissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // A denial and an empty result (as when the request is interrupted) must each leave
        // nothing posted and first_launch still true.
        activity.onRequestPermissionsResult(101, emptyArray(), IntArray(0))
        assertTrue(notifications.allNotifications.isEmpty())
        assertTrue(context.getSharedPreferences("app_prefs", 0).getBoolean("first_launch", true))
        // Only a granted result posts the welcome notification.
        activity.onRequestPermissionsResult(101, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertNotNull(notifications.getNotification(999))
    }

    @Test
    fun eachLaunchLeavesOneDailyAlarmAt9WhichPostsTheDailyNotification() {
        launch()
        launch()
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // Two launches still leave exactly one alarm, because the second schedule replaced the
        // first.
        assertEquals(1, alarms.size)
        // The pinned clock reads 10:00, past 09:00, so the first trigger is the next day.
        assertEquals(GregorianCalendar(2026, Calendar.JUNE, 11, 9, 0).timeInMillis, alarms[0].triggerAtMs)
        assertEquals(AlarmManager.INTERVAL_DAY, alarms[0].intervalMs)
        assertNull(notifications.getNotification(1000))
        // Firing the alarm's PendingIntent sends the broadcast. Idling the main looper then
        // delivers it to DailyNotificationReceiver, which posts id 1000.
        alarms[0].operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(notifications.getNotification(1000))
    }
}
