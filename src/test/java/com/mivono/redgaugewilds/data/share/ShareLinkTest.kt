/*
 * Checks that build and search exports survive a trip through a share link and come back equal,
 * then resolves the decoded data against the bundled game database. ShareLink.url encodes an
 * ExportFile into a URL whose d parameter holds the payload. ShareLink.envelopeFrom reads that URL
 * back and returns null for links it refuses. The decoded build becomes a Loadout and the decoded
 * search becomes a Search, so names in the payload must match game data.
 */
package com.mivono.redgaugewilds.data.share

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugewilds.di.DatabaseModule
import com.mivono.redgaugewilds.model.ArmorItem
import com.mivono.redgaugewilds.model.CompactDecoration
import com.mivono.redgaugewilds.model.CompactSkillLevel
import com.mivono.redgaugewilds.model.EmptySlotRequirement
import com.mivono.redgaugewilds.model.ExportBuild
import com.mivono.redgaugewilds.model.ExportEmptySlot
import com.mivono.redgaugewilds.model.ExportFile
import com.mivono.redgaugewilds.model.ExportResistance
import com.mivono.redgaugewilds.model.ExportSearch
import com.mivono.redgaugewilds.model.ResistanceType
import com.mivono.redgaugewilds.model.WeaponType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Share links written by ShareLink.url and opened by ShareLink.envelopeFrom, as ImportShare opens them. */
@RunWith(RobolectricTestRunner::class)
class ShareLinkTest {
    /**
     * Built the way the app builds it, because toLoadout and toSearch look names up in this
     * database.
     */
    private val gameDb = DatabaseModule.provideGameDatabase(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun buildAndSearchLinksRoundTripAndMalformedLinksAreRefused() {
        // A build with a weapon, a transcendent helm, a charm and one decoration in the helm's
        // first slot, so each kind of field crosses the link.
        val build = ExportFile.buildFile(
            ExportBuild(
                catalogWeaponName = "Cinder Axe", helmName = "Cinder Helm", helmTranscendent = true, charmName = "Might Charm I",
                decorations = listOf(CompactDecoration("Keen Jewel 1", "helm", 0)),
            ),
            "Cinder",
        )
        // The URL itself is the assertion message, so a wrong prefix prints the whole link.
        val buildUrl = ShareLink.url(build)
        assertTrue(buildUrl, buildUrl.startsWith("https://share.example/en/builds/import?d="))
        // The double-bang turns a refused link into a test failure here, before the comparison.
        val openedBuild = ShareLink.envelopeFrom(Uri.parse(buildUrl))!!
        assertEquals(build, openedBuild)
        // The transcendent flag must come back as ArmorItem.Transcendent, not only as a name.
        val loadout = openedBuild.build!!.toLoadout(gameDb)
        assertEquals("Cinder Axe", loadout.weapon?.weapon?.name)
        assertTrue(loadout.helm is ArmorItem.Transcendent)
        assertEquals(listOf("Keen Jewel 1"), loadout.decorationAssignments.map { it.decoration.name })

        // One target skill, one fire resistance of 3 and one empty slot requirement, given by the
        // weapon type key rather than the enum.
        val search = ExportFile.searchFile(
            ExportSearch("switch_axe", listOf(CompactSkillLevel("Raw Might", 2)), listOf(ExportResistance("fire", 3)), listOf(ExportEmptySlot(2, 1))),
        )
        val searchUrl = ShareLink.url(search)
        assertTrue(searchUrl, searchUrl.startsWith("https://share.example/en/search/import?d="))
        // the older host is still accepted, with its slug in the path
        val legacyUrl = searchUrl.replace("share.example/", "legacy.example/legacy-app/")
        val opened = ShareLink.envelopeFrom(Uri.parse(legacyUrl))!!.search!!.toSearch(gameDb)
        assertEquals(WeaponType.SwitchAxe, opened.weaponType)
        assertEquals(listOf("Raw Might" to 2), opened.targetSkillLevels.map { it.skill.name to it.level })
        assertEquals(ResistanceType.Fire to 3, opened.resistanceRequirements.single().let { it.resistance to it.minimumValue })
        assertEquals(listOf(EmptySlotRequirement(2, 1)), opened.emptySlotRequirements)

        // Everything after "d=" is the valid payload, so each bad link below differs from a good
        // one in one way only.
        val payload = buildUrl.substringAfter("d=")
        // Each link must give null: a payload cut short by 8 characters, a payload with characters
        // outside base64, no d parameter, an unknown host, plain http, and the legacy host without
        // its slug in the path.
        listOf(
            "https://share.example/en/builds/import?d=${payload.dropLast(8)}", // truncated
            "https://share.example/en/builds/import?d=not*base64",
            "https://share.example/en/builds/import",
            "https://elsewhere.example/en/builds/import?d=$payload",
            "http://share.example/en/builds/import?d=$payload",
            "https://legacy.example/en/builds/import?d=$payload",
        ).forEach { assertNull(it, ShareLink.envelopeFrom(Uri.parse(it))) }
    }
}
