/*
 * Checks app-wide rules against the built app under Robolectric: remote ad values persisted in
 * shared preferences, committed R ids matching the built resource table, and every R reference in
 * the main sources resolving to a built resource. The ad test switches the CONFIG system property
 * to a template path around each fetch, then restores it. It uses the harness's idle and waitFor
 * to let the asynchronous fetch and its retry finish.
 */
package com.ai.artgenerator

import android.content.Context
import com.ai.artgenerator.Ui.Ads.AdsRemoteConfig
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppRulesTest : AppHarness() {

    /**
     * A getter, so each read returns the application Robolectric created for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun remoteAdFlagsAreStoredAndWithoutRemoteValuesTheRetryFallsBackToTheStoredOnes() {
        val prefs = app.getSharedPreferences("ADS_AI_GENERATOR", Context.MODE_PRIVATE)
        idle() // the fetch the app started with
        assertEquals("ca-app-pub-0000000000000000/1000000002", prefs.getString("nativeAd", null))
        // These values come from the fetch started at launch, so the idle above must run first.
        assertFalse(prefs.getBoolean("key_generate_main_rewarded_interstitial_enable", true))
        assertTrue(prefs.getBoolean("key_inspiration_native_enable", false))

        // values stored by an earlier run, then a fetch that gets no remote values: an empty
        // template, or none at all (the fetch fails, as without a network)
        File("target/empty-remote-config.json").writeText("")
        // An empty template and a missing file must both end in the same fallback to stored
        // values.
        for (template in listOf("target/empty-remote-config.json", "target/no-such-remote-config.json")) {
            // The in-memory ad id is reset to the fetched one, and preferences get values opposite
            // to the fetched ones, so a fallback to stored values can be seen.
            AdsRemoteConfig.nativeAd = "ca-app-pub-0000000000000000/1000000002"
            prefs.edit().putString("nativeAd", "stored-native").putBoolean("key_inspiration_native_enable", false)
                .putBoolean("key_generate_main_rewarded_interstitial_enable", true).commit()
            // The old value is kept so that the finally block can restore it or clear it for later
            // tests in the same JVM.
            val old = System.getProperty(CONFIG)
            try {
                System.setProperty(CONFIG, template)
                AdsRemoteConfig(app).fetchFirebaseConfig()
                idle(1000)
                // One second after the fetch the in-memory value is unchanged: the stored value is
                // applied only by the retry.
                assertEquals("ca-app-pub-0000000000000000/1000000002", AdsRemoteConfig.nativeAd)
                waitFor("the retry's fallback with $template") { AdsRemoteConfig.nativeAd == "stored-native" }
            } finally {
                if (old == null) System.clearProperty(CONFIG) else System.setProperty(CONFIG, old)
            }
            // The flags come back as the stored false and true, not as the true and false the
            // first fetch saved.
            assertFalse(AdsRemoteConfig.key_inspiration_native_enable)
            assertTrue(AdsRemoteConfig.key_generate_main_rewarded_interstitial_enable)
        }
    }

    /**
     * The built resource of R's type and field name; styles are named with '.' where R has '_'.
     * The resource table is the application id's, as on a device; R's namespace differs.
     */
    private fun built(type: String, field: String): Int {
        val res = app.resources
        // Field "A_B" of a style is looked up first as "A.B". getIdentifier returns 0 when nothing
        // matches, and then the raw field name is tried.
        val dotted = if (type == "style") res.getIdentifier(field.replace('_', '.'), type, app.packageName) else 0
        return if (dotted != 0) dotted else res.getIdentifier(field, type, app.packageName)
    }

    @Test
    fun committedRIdsAreTheBuiltOnes() {
        // Each nested class of R is a resource type. Its static int fields are read reflectively
        // with getInt(null).
        val fields = R::class.java.declaredClasses.filter { it.simpleName != "anim" }
            .flatMap { type -> type.fields.map { Triple(type.simpleName, it.name, it.getInt(null)) } }
        // Fields the build lacks (id 0) are only counted by the coverage check below, not reported
        // as wrong.
        val defined = fields.filter { (type, name) -> built(type, name) != 0 }
        // Each mismatch is reported with both ids as eight hex digits, so the failure message
        // lists every stale field.
        val wrong = defined.filter { (type, name, id) -> built(type, name) != id }
            .map { (type, name, id) -> "R.$type.$name = 0x%08x, built 0x%08x".format(id, built(type, name)) }
        assertEquals(emptyList<String>(), wrong)
        // not vacuous: every type of R has resources in the build
        assertEquals(fields.map { it.first }.toSet(), defined.map { it.first }.toSet())
    }

    @Test
    fun everyResourceTheCodeUsesIsBuilt() {
        // The lookbehind rejects R preceded by a word character or '.', so android.R.color.x is
        // not matched. The app's own package prefix is allowed, so com.ai.artgenerator.R.id.x
        // matches.
        val ref = Regex("""(?<![\w.])(?:com\.ai\.artgenerator\.)?R\.(\w+)\.(\w+)""")
        val used = File("src/main/java").walk()
            .filter { (it.extension == "kt" || it.extension == "java") && it.name != "R.java" }
            .flatMap { file -> ref.findAll(file.readText()).map { it.groupValues[1] to it.groupValues[2] } }
            .toSortedSet(compareBy({ it.first }, { it.second }))
        // Guards against a vacuous pass when the walk finds no sources, such as when run from
        // another working directory.
        assertTrue("found ${used.size} references", used.size > 200)
        assertEquals(emptyList<String>(), used.filter { (type, name) -> built(type, name) == 0 }.map { "R.${it.first}.${it.second}" })
    }

    private companion object {
        /**
         * Name of the system property that the remote config test points at a template file.
         */
        const val CONFIG = "stubs.remote.config"
    }
}
