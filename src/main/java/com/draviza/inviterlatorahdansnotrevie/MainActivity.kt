/*
 * Runs a single-screen reader that switches between three panels: a book menu, a list of entries
 * from one category of parachaList, and a zoomable image viewer. Category buttons call
 * afficherListe, which fills the RecyclerView. Tapping an entry, or the week button, calls
 * openGallery, which loads that entry's image names into currentImages and resets currentIndex.
 * updatePhoto then turns the current name into a drawable and sets the arrow buttons from the
 * index, so every change to currentIndex must be followed by it. Start-up also schedules the daily
 * notification, asks for the notification permission where needed, and posts a one-time welcome
 * notification.
 */
package com.draviza.inviterlatorahdansnotrevie

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.button.MaterialButton

/**
 * Which panel is on screen is held only in the visibility of layoutMenuLivres, recyclerView (with
 * headerRecycler) and layoutViewer, and the back handler reads those flags to decide where to go.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var layoutMenuLivres: LinearLayout
    private lateinit var recyclerView: RecyclerView

    private lateinit var layoutViewer: RelativeLayout

    private lateinit var btnPrev: Button

    private lateinit var btnNext: Button

    private lateinit var btnParachaSemaine: MaterialButton


    private lateinit var imageDisplay: PhotoView
    /**
     * Drawable resource names of the entry being viewed, in page order; it stays empty until
     * openGallery runs, which onCreate does right after setup.
     */
    private var currentImages: List<String> = emptyList()

    /**
     * Position in currentImages; the arrow listeners keep it between 0 and size - 1, and
     * openGallery resets it to 0.
     */
    private var currentIndex = 0

    private lateinit var headerListText: TextView
    private lateinit var headerMenuText: TextView
    private lateinit var headerViewerText: TextView
    /**
     * Header above the list; it is shown only by afficherListe and hidden whenever the list is
     * hidden.
     */
    private lateinit var headerRecycler: LinearLayout

    private lateinit var btnVersMenu: MaterialButton

    private lateinit var btnVersSiteWeb: MaterialButton



    // ===================== LISTE DES PARACHIOT =====================

    private val parachaList = listOf(

        // ===== BÉRÉCHIT =====
        Paracha("Béréchit", listOf("berechit1","berechit2","berechit3"), "Béréchit"),
        Paracha("Noa’h", listOf("noah1","noah2","noah3"), "Béréchit"),
        Paracha("Lekh Lekha", listOf("lekhlekha1","lekhlekha2","lekhlekha3"), "Béréchit"),
        Paracha("Vayera", listOf("vayera1","vayera2","vayera3"), "Béréchit"),
        Paracha("Hayé Sarah", listOf("hayesarah1","hayesarah2","hayesarah3"), "Béréchit"),
        Paracha("Toledot", listOf("toledot1","toledot2","toledot3"), "Béréchit"),
        Paracha("Vayetze", listOf("vayetze1","vayetze2","vayetze3"), "Béréchit"),
        Paracha("Vayishla’h", listOf("vayishlah1","vayishlah2","vayishlah3"), "Béréchit"),
        Paracha("Vayéchev", listOf("vayechev1","vayechev2","vayechev3"), "Béréchit"),
        Paracha("Miketz", listOf("miketz1","miketz2","miketz3"), "Béréchit"),
        Paracha("Vayigash", listOf("vayigash1","vayigash2","vayigash3"), "Béréchit"),
        Paracha("Vayé’hi", listOf("vayehi1","vayehi2","vayehi3"), "Béréchit"),

        // ===== CHÉMOT =====
        Paracha("Chémot", listOf("chemot1","chemot2","chemot3"), "Chémot"),
        Paracha("Va’era", listOf("vaera1","vaera2","vaera3"), "Chémot"),
        Paracha("Bo", listOf("bo1","bo2","bo3"), "Chémot"),
        Paracha("Bechala’h", listOf("bechalah1","bechalah2","bechalah3"), "Chémot"),
        Paracha("Yitro", listOf("yitro1","yitro2","yitro3"), "Chémot"),
        Paracha("Michpatim", listOf("michpatim1","michpatim2","michpatim3"), "Chémot"),
        Paracha("Teroumah", listOf("teroumah1","teroumah2","teroumah3"), "Chémot"),
        Paracha("Tetzavé", listOf("tetzave1","tetzave2","tetzave3"), "Chémot"),
        Paracha("Ki Tissa", listOf("kitissa1","kitissa2","kitissa3"), "Chémot"),
        Paracha("Vayaqhel-Peqoudé", listOf("vayaqhel1","vayaqhel2","vayaqhel3"), "Chémot"),

        // ===== VAYIKRA =====
        Paracha("Vayikra", listOf("vayikra1","vayikra2","vayikra3"), "Vayikra"),
        Paracha("Tzav", listOf("tzav1","tzav2","tzav3"), "Vayikra"),
        Paracha("Chemini", listOf("chemini1","chemini2","chemini3"), "Vayikra"),
        Paracha("Tazria-Metzora", listOf("tazria1","tazria2","tazria3"), "Vayikra"),
        Paracha("A’haré-Mot-Kedochim", listOf("aharemot1","aharemot2","aharemot3"), "Vayikra"),
        Paracha("Emor", listOf("emor1","emor2","emor3"), "Vayikra"),
        Paracha("Behar-Be’houkotaï", listOf("behar1","behar2","behar3"), "Vayikra"),

        // ===== BAMIDBAR =====
        Paracha("Bamidbar", listOf("bamidbar1","bamidbar2","bamidbar3"), "Bamidbar"),
        Paracha("Nasso", listOf("nasso1","nasso2","nasso3"), "Bamidbar"),
        Paracha("Beha’alot’kha", listOf("behaalotkha1","behaalotkha2","behaalotkha3"), "Bamidbar"),
        Paracha("Chla’h Lekha", listOf("chlahlekha1","chlahlekha2","chlahlekha3"), "Bamidbar"),
        Paracha("Kora’h", listOf("korah1","korah2","korah3"), "Bamidbar"),
        Paracha("’Houkat-Balak", listOf("houkat1","houkat2","houkat3","balak1","balak2","balak3"), "Bamidbar"),
        Paracha("Pin’has", listOf("pinhas1","pinhas2","pinhas3"), "Bamidbar"),
        Paracha("Matot-Massei", listOf("matot1","matot2","matot3"), "Bamidbar"),

        // ===== DEVARIM =====
        Paracha("Devarim", listOf("devarim1","devarim2","devarim3"), "Devarim"),
        Paracha("Va’et’hanan", listOf("vaethanan1","vaethanan2","vaethanan3"), "Devarim"),
        Paracha("Eikev", listOf("eikev1","eikev2","eikev3"), "Devarim"),
        Paracha("Re’eh", listOf("reeh1","reeh2","reeh3"), "Devarim"),
        Paracha("Choftim", listOf("choftim1","choftim2","choftim3"), "Devarim"),
        Paracha("Ki Tetze", listOf("kitetze1","kitetze2","kitetze3"), "Devarim"),
        Paracha("Ki Tavo", listOf("kitavo1","kitavo2","kitavo3"), "Devarim"),
        Paracha("Nitzavim-Vayelekh", listOf("nitzavim1","nitzavim2","nitzavim3"), "Devarim"),
        Paracha("Haazinou", listOf("haazinou1","haazinou2","haazinou3"), "Devarim"),
        Paracha("Vèzot HaBerakha", listOf("vezothaberakha1","vezothaberakha2","vezothaberakha3"), "Devarim")
    )


    private var gestureDetector: GestureDetector? = null

    /**
     * Every lateinit view used by openGallery is looked up before openGallery is first called
     * further down; calling it earlier would throw UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        layoutMenuLivres = findViewById(R.id.layout_menu_livres)
        recyclerView = findViewById(R.id.recycler_view)
        layoutViewer = findViewById(R.id.layout_viewer)
        imageDisplay = findViewById(R.id.image_display)
        btnNext = findViewById(R.id.btn_next)
        btnPrev = findViewById(R.id.btn_prev)
        btnParachaSemaine = findViewById(R.id.btn_paracha_semaine)

        btnVersMenu = findViewById(R.id.btn_vers_menu)

        headerViewerText = findViewById(R.id.txt_header_viewer)
        headerMenuText = findViewById(R.id.txt_header_menu)
        headerListText = findViewById(R.id.txt_header_list)

        headerRecycler = findViewById(R.id.header_recycler)


        // Dark status-bar icons, so they stay readable on a light bar.
        WindowInsetsControllerCompat(window, window.decorView)
            .isAppearanceLightStatusBars = true


        // Runs on every onCreate, including when the activity is recreated after a configuration
        // change.
        NotificationScheduler.scheduleDailyNotification(this)



        // Notifications
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13, posting notifications needs POST_NOTIFICATIONS at run time, so
            // without it the welcome notification waits for onRequestPermissionsResult.
            if (checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS)
                != android.content.pm.PackageManager.PERMISSION_GRANTED
            ) {
                // Request code 101 is matched in onRequestPermissionsResult. On a refusal,
                // first_launch stays true, so the welcome notification is tried again on a later
                // launch.
                requestPermissions(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), 101)
            } else {
                checkWelcomeNotification()
            }
        } else {
            // Below Android 13 the permission is granted at install, so the welcome check runs at
            // once.
            checkWelcomeNotification()
        }

        // Paracha de la semaine
        // The app opens straight into the viewer on this week's paracha rather than on the book
        // menu.
        openGallery(getParachaDeLaSemaine()) // lance le viewer directement

        // Recomputes the entry each tap, so it follows the device date even if the app stays open
        // across a week boundary.
        btnParachaSemaine.setOnClickListener {
            openGallery(getParachaDeLaSemaine())
        }

        // Hides both the viewer and the list and shows the book menu. The arrows are hidden and
        // disabled here; openGallery, or updatePhoto called from the back handler, turns them on
        // again.
        btnVersMenu.setOnClickListener {
            layoutViewer.visibility = View.GONE
            recyclerView.visibility = View.GONE
            headerRecycler.visibility = View.GONE
            layoutMenuLivres.visibility = View.VISIBLE

            headerMenuText.text = "Choisissez un Livre"

            // fleches de navigation des photos invisibles
            btnPrev.alpha = 0f
            btnNext.alpha = 0f

            btnPrev.isEnabled = false
            btnNext.isEnabled = false
        }

        // RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Boutons catégories
        setupCategoryButton(R.id.btn_berechit, "Béréchit")
        setupCategoryButton(R.id.btn_chemot, "Chémot")
        setupCategoryButton(R.id.btn_vayikra, "Vayikra")
        setupCategoryButton(R.id.btn_bamidbar, "Bamidbar")
        setupCategoryButton(R.id.btn_devarim, "Devarim")

        // Navigation photos
        btnNext.setOnClickListener {
            // Stops at the last page: with 3 images, taps move currentIndex 0, 1, 2 and then do
            // nothing.
            if (currentIndex < currentImages.size - 1) {
                currentIndex++
                updatePhoto()
            }
        }

        btnPrev.setOnClickListener {
            // Stops at page 0, so currentIndex never goes negative and updatePhoto never reads out
            // of range from this path.
            if (currentIndex > 0) {
                currentIndex--
                updatePhoto()
            }
        }

        // Back steps from the list to the menu, from the menu to the viewer, and from the viewer
        // out of the app. Returning to the viewer calls updatePhoto because the menu left the
        // arrows disabled and invisible, and it shows the last entry at the page it was on.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (recyclerView.visibility == View.VISIBLE) {
                    recyclerView.visibility = View.GONE
                    headerRecycler.visibility = View.GONE
                    layoutMenuLivres.visibility = View.VISIBLE
                } else if (layoutMenuLivres.visibility == View.VISIBLE) {
                    layoutMenuLivres.visibility = View.GONE
                    layoutViewer.visibility = View.VISIBLE
                    updatePhoto()
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * Replaces the viewer contents with one entry, opens it at page 0 and hides the menu and list,
     * whichever panel was showing before.
     */
    fun openGallery(paracha: Paracha) {
        currentImages = paracha.images
        currentIndex = 0

        headerViewerText.text = paracha.nom

        headerRecycler.visibility = View.GONE

        layoutMenuLivres.visibility = View.GONE
        recyclerView.visibility = View.GONE
        layoutViewer.visibility = View.VISIBLE

        //Fleches de navigation photos visibles
        btnPrev.alpha = 1f
        btnNext.alpha = 1f
        btnPrev.isEnabled = true
        btnNext.isEnabled = true
        // The 1f and enabled values set just above are provisional: updatePhoto resets them from
        // the index, so at page 0 the previous arrow ends disabled at 0.3 alpha.
        updatePhoto()
    }

    /**
     * Keeps the entries whose categorie equals the argument exactly, in list order; a string that
     * matches none, such as one spelled without its accents, gives an empty list.
     */
    fun afficherListe(categorie: String) {
        val liste = parachaList.filter { it.categorie == categorie }

        // A new adapter is built on every call; its click callback hands the tapped entry to
        // openGallery, which hides this list.
        recyclerView.adapter = ParachaAdapter(liste) { paracha ->
            openGallery(paracha)
        }

        headerListText.text = "Parachiot de $categorie"
        headerRecycler.visibility = View.VISIBLE

        recyclerView.visibility = View.VISIBLE
        layoutMenuLivres.visibility = View.GONE
        layoutViewer.visibility = View.GONE

        // fleches de navigation des photos invisibles
        btnPrev.alpha = 0f
        btnNext.alpha = 0f

        btnPrev.isEnabled = false
        btnNext.isEnabled = false
    }



    /**
     * Reads currentImages at currentIndex, so it expects a non-empty list and an index in range.
     */
    private fun updatePhoto() {
        val imageName = currentImages[currentIndex]
        // getIdentifier resolves the name at run time and returns 0 for an unknown name. In that
        // case the previous image stays on screen while the arrows still move.
        val imageId = resources.getIdentifier(imageName, "drawable", packageName)
        if (imageId != 0) {
            imageDisplay.setImageResource(imageId)
        }
        // Sets the week button's icon to the logo on every page change.
        btnParachaSemaine.setIconResource(R.drawable.logo)
        // Enabled state follows the bounds, and a disabled arrow stays visible at 0.3 alpha. For
        // example, page 2 of 3 gives the previous arrow 1f and the next arrow 0.3f.
        btnPrev.isEnabled = currentIndex > 0
        btnNext.isEnabled = currentIndex < currentImages.size - 1
        btnPrev.alpha = if (btnPrev.isEnabled) 1f else 0.3f
        btnNext.alpha = if (btnNext.isEnabled) 1f else 0.3f
    }

    /**
     * The categorie string must match the values used in parachaList, or the list that opens is
     * empty.
     */
    private fun setupCategoryButton(buttonId: Int, categorie: String) {
        findViewById<Button>(buttonId).setOnClickListener {
            afficherListe(categorie)
        }
    }

    private fun getParachaDeLaSemaine(): Paracha {

        // Calendar.getInstance reads the device clock and default time zone, so changing the
        // device date changes the entry returned.
        val todayMillis = java.util.Calendar.getInstance().timeInMillis

        // date de référence = 31 mai 2026
        val referenceMillis = java.util.Calendar.getInstance().apply {
            set(2026, java.util.Calendar.MAY, 31)
        }.timeInMillis

        // Whole days elapsed since the reference date: the millisecond difference over 86,400,000,
        // rounded. Both calendars keep the current time of day, so only a summer-time hour or the
        // milliseconds between the two getInstance calls are left, and rounding removes them.
        val diffDays = Math.round((todayMillis - referenceMillis) / (1000.0 * 60 * 60 * 24)).toInt()

        // Each block of 7 days moves forward by one paracha; days 0 to 6 after the reference all
        // map to the start index, and days -7 to -1 to the one before it.
        val weekIndex = diffDays.floorDiv(7)

        // 31 = index actuel
        val startIndex = 31

        // The list has 47 entries (12 + 10 + 7 + 8 + 10), and the modulo wraps it both ways. For
        // example, 10 days after the reference gives weekIndex 1 and index 32 (Chla’h Lekha). 112
        // days later gives weekIndex 16, and 31 + 16 = 47 wraps to 0 (Béréchit).
        val index = (startIndex + weekIndex).mod(parachaList.size)

        // mod keeps a negative sum in range. For example, 20 days before the reference gives
        // diffDays -20, weekIndex -3 and index 28 (Behar-Be’houkotaï).
        return parachaList[index]
    }

    // Gestion permissions notifications
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request 101 is handled. The notification is sent only when the single requested
        // permission came back granted; an empty result array is ignored.
        if (requestCode == 101) {
            if (grantResults.isNotEmpty() && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                checkWelcomeNotification()
            }
        }
    }

    /**
     * first_launch defaults to true, so the first call posts the notification and then writes
     * false; later launches and recreations skip it.
     */
    private fun checkWelcomeNotification() {
        val prefs = getSharedPreferences("app_prefs", MODE_PRIVATE)
        if (prefs.getBoolean("first_launch", true)) {
            sendWelcomeNotification()
            // The edit extension without commit = true writes asynchronously through apply.
            prefs.edit { putBoolean("first_launch", false) }
        }
    }

    private fun sendWelcomeNotification() {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Tapping the notification starts MainActivity in a new task with any existing task
        // cleared, so the app opens fresh on the week's entry.
        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // FLAG_IMMUTABLE is required when targeting Android 12 and later. FLAG_UPDATE_CURRENT
        // reuses a matching PendingIntent with request code 0 instead of creating another one.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Channels exist only from Android 8. Creating a channel whose id already exists does not
        // recreate it, so repeating this call leaves the existing channel unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "welcome_channel",
                "Bienvenue",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }

        // The channel id must match the one created above, or on Android 8 and later the
        // notification is not shown.
        val notification = NotificationCompat.Builder(this, "welcome_channel")
            .setContentTitle("Bienvenue dans l'application")
            .setContentText("Vous allez recevoir tous les jours une notification à 09h00.")
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()

        // Posting again with the fixed id 999 replaces this notification instead of adding a
        // second one.
        notificationManager.notify(999, notification)
    }

}
